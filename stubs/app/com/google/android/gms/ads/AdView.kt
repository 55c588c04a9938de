// STAND-IN: not the Google Mobile Ads banner. No ad network can be reached here (and the ads
// library on offer lacks these members), so this plain view takes its place. Nothing is fetched:
// every load answers, on the main looper, with a blank "loaded" ad, or with a no-fill error while
// AdView.failLoads is set. Only the members the app calls exist; written from those callers.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout

class AdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Read when a posted answer runs, so it may be set after loadAd(). */
    var adListener: AdListener? = null

    private val mainHandler = Handler(Looper.getMainLooper())
    private var impressionDue = false
    private var paused = false

    init {
        setBackgroundColor(Color.rgb(0xE0, 0xE0, 0xE0))
        minimumHeight = (BANNER_HEIGHT_DP * resources.displayMetrics.density).toInt()
    }

    /**
     * The request is ignored and no ad size or ad unit ID is checked; the real AdView throws when
     * either is unset.
     */
    fun loadAd(request: AdRequest) {
        mainHandler.post {
            if (failLoads) {
                impressionDue = false
                adListener?.onAdFailedToLoad(LoadAdError(NO_FILL, "No fill"))
            } else {
                impressionDue = true
                adListener?.onAdLoaded()
                mainHandler.post { recordImpressionIfShown() }
            }
        }
    }

    fun pause() {
        paused = true
    }

    fun resume() {
        paused = false
        recordImpressionIfShown()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        recordImpressionIfShown()
    }

    override fun onDetachedFromWindow() {
        // A view that left the screen answers nothing more.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    /** One impression per loaded ad, once the view is on a window and not paused. */
    private fun recordImpressionIfShown() {
        if (impressionDue && isAttachedToWindow && !paused) {
            impressionDue = false
            adListener?.onAdImpression()
        }
    }

    companion object {
        private const val BANNER_HEIGHT_DP = 50
        private const val NO_FILL = 3

        /** Set by a test to make every ad load (banner and interstitial) fail with "No fill". */
        @JvmStatic
        var failLoads = false
    }
}
