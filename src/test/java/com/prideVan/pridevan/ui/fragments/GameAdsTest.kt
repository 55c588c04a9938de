/*
 * Robolectric tests of the ads on the game page. Each test launches MainActivity, waits for the
 * home feed to set adBLoad, then opens a game by slug through getGame and checks the views of the
 * GameFragment that the NavHostFragment now holds. The cases are driven by static state in AdView,
 * InterstitialAd and Constants. That is why reset puts failLoads, USER, PUB and IMP back after
 * every test. The interstitial test reads the InterstitialAd load and show counters before it
 * opens the game and then compares the differences, because those counters are not reset here.
 */
package com.prideVan.pridevan.ui.fragments

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.prideVan.pridevan.R
import com.prideVan.pridevan.TestApp
import com.prideVan.pridevan.TestApp.waitFor
import com.prideVan.pridevan.ui.MainActivity
import com.prideVan.pridevan.util.Constants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSettings

/** Job 23: the game page's banner (adBLoad, PUB) and the interstitial asked through adListener. */
@RunWith(RobolectricTestRunner::class)
class GameAdsTest {
    /**
     * Assigned anew by launch in every test. The helpers page, open and v all read it, so launch
     * must run before them.
     */
    private lateinit var act: MainActivity

    @Before
    fun backend() {
        TestApp.start()
        ShadowSettings.setCanDrawOverlays(true)
    }

    @After
    fun reset() {
        // These statics outlive a single test in the same process, so each one goes back to the
        // value the other tests start from.
        AdView.failLoads = false
        Constants.USER = false
        Constants.PUB = null
        Constants.IMP = 0
    }

    @Test
    fun gamePageShowsTheLoadedBanner() {
        launch() // the home feed's adLON is "true"
        // launch has already waited for adBLoad to be non-null, so the home feed's value is in
        // place.
        assertEquals("true", act.adBLoad)
        open("game-2-puzzle-orchard")
        assertTrue(v<AdView>(R.id.adView).isVisible)
        // The banner card only becomes visible once the load answers, which happens later, so this
        // waits instead of asserting at once.
        waitFor { v<View>(R.id.cvAdTemplate).isVisible }
        assertEquals(0, Constants.IMP) // the default banner counts no impressions
    }

    @Test
    fun bannerStaysHiddenWhenItFailsOrIsForUsersOnly() {
        launch()
        // Set after launch, so it affects only the loads asked for from here on, which is the game
        // page's banner.
        AdView.failLoads = true
        open("game-2-puzzle-orchard")
        assertTrue(v<AdView>(R.id.adView).isVisible)
        waitFor { true } // the ad stand-in answers on the main looper
        assertFalse(v<View>(R.id.cvAdTemplate).isVisible)

        AdView.failLoads = false
        act.adBLoad = "user" // signed out: no banner is asked for
        open("game-7-word-garden")
        waitFor { true } // the ad stand-in answers on the main looper
        assertFalse(v<AdView>(R.id.adView).isVisible)
        assertFalse(v<View>(R.id.cvAdTemplate).isVisible)
    }

    @Test
    fun publisherBannersCountTheirImpressions() {
        // Set before launch, so the first game page already uses the adViewzs3 banner. IMP starts
        // at 0 from reset, so the waits below expect 1 and then 2.
        Constants.PUB = "zs3"
        launch()
        open("game-2-puzzle-orchard")
        assertTrue(v<AdView>(R.id.adViewzs3).isVisible)
        assertFalse(v<AdView>(R.id.adView).isVisible)
        waitFor { v<View>(R.id.cvAdTemplate).isVisible && Constants.IMP == 1 }

        // Changing PUB between pages switches the next page to the adViewpubs banner, and its
        // impression adds to the same IMP counter.
        Constants.PUB = "hb-pub"
        open("game-7-word-garden")
        assertTrue(v<AdView>(R.id.adViewpubs).isVisible)
        waitFor { Constants.IMP == 2 }
    }

    @Test
    fun preRegisterStateChangeAsksForAnInterstitial() {
        // signed in as a user the backend knows, so pre.php answers with a state
        RuntimeEnvironment.getApplication().getSharedPreferences("userData", Context.MODE_PRIVATE)
            .edit().putBoolean("user", true).putInt("user_id", TestApp.backendUser()).commit()
        launch() // the home feed's adILON is "true"
        // Baselines are read after launch, so anything loaded or shown on the home screen is not
        // counted.
        val loads = InterstitialAd.loads
        val shows = InterstitialAd.shows
        open("game-15-castle-siege-online")
        // Opening this game as a known user must load and show exactly one interstitial.
        waitFor { InterstitialAd.loads == loads + 1 && InterstitialAd.shows == shows + 1 }

        // With adILoad set to "false", the button tap must still bring adListener to 2, but no
        // further interstitial is loaded, so loads stays at baseline plus one.
        act.adILoad = "false"
        v<View>(R.id.btnGame).performClick()
        waitFor { act.adListener == 2 }
        assertEquals(loads + 1, InterstitialAd.loads)
    }

    private fun launch() {
        act = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // adBLoad becomes non-null only after the home feed answers, so every test starts from a
        // settled home screen.
        waitFor { act.adBLoad != null }
    }

    /**
     * Looked up afresh on each call, because every navigation replaces the primary navigation
     * fragment.
     */
    private fun page() = (act.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment

    private fun open(slug: String) {
        val before = page()
        act.getGame(slug, R.id.gameFragment)
        // Waits for a different fragment instance, not merely any GameFragment, so opening a game
        // from a game page cannot pass on the old page. The view check keeps requireView in v from
        // throwing.
        waitFor { page() !== before && page() is GameFragment && page()!!.view != null }
    }

    /**
     * The caller picks T and it is not checked, so a wrong type fails with ClassCastException at
     * the call site.
     */
    private fun <T : View> v(id: Int): T = page()!!.requireView().findViewById(id)
}
