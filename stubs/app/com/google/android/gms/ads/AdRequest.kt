// STAND-IN: the ad request of the ads stand-in (see AdView.kt); no ad network can be reached here,
// so a request carries nothing.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}
