// STAND-IN: not the Google Mobile Ads interstitial. No ad network can be reached here, so a load
// answers on the main looper with a blank ad (or "No fill" while AdView.failLoads is set) and
// showing it displays nothing. Tests read `loads` and `shows` to see what the app asked for.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class InterstitialAd private constructor(val adUnitId: String) {

    private var shown = false

    /** A loaded ad can be shown once; later calls do nothing. */
    fun show(activity: Activity) {
        if (!shown) {
            shown = true
            shows++
        }
    }

    companion object {
        private const val NO_FILL = 3

        /** How many interstitial loads the app asked for. */
        @JvmStatic
        var loads = 0
            private set

        /** How many loaded interstitials the app showed. */
        @JvmStatic
        var shows = 0
            private set

        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            loads++
            Handler(Looper.getMainLooper()).post {
                if (AdView.failLoads) {
                    callback.onAdFailedToLoad(LoadAdError(NO_FILL, "No fill"))
                } else {
                    callback.onAdLoaded(InterstitialAd(adUnitId))
                }
            }
        }
    }
}
