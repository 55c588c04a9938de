// STAND-IN: the ads SDK entry point of the ads stand-in (see AdView.kt). No ad network can be
// reached here, so there is nothing to set up.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    @JvmStatic
    fun initialize(context: Context) {
        // Nothing to connect to: loads are answered locally by AdView and InterstitialAd.
    }
}
