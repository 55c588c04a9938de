// STAND-IN: the load failure of the ads stand-in (see AdView.kt); no ad network can be reached
// here.
package com.google.android.gms.ads

class LoadAdError(val code: Int, val message: String) {
    override fun toString() = "LoadAdError(code=$code, message=$message)"
}
