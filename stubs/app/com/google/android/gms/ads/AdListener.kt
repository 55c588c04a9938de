// STAND-IN: the banner listener of the ads stand-in (see AdView.kt); no ad network can be
// reached here. Every callback does nothing unless overridden.
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdImpression() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}
