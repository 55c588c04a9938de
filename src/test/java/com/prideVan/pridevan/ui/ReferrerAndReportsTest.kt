/*
 * Robolectric tests of what MainActivity does outside its screens. They cover an install referrer
 * that sets the publisher, follows it once and opens the game it names. They also cover banner
 * impressions sent when the activity stops, and a token refresh that is stored and then sent for
 * the signed-in user. The tests reach the referrer flow through a fake InstallReferrerClient whose
 * startConnection calls the listener at once. The Constants fields these tests change are
 * process-wide and are reset after each test.
 */
package com.prideVan.pridevan.ui

import android.content.Context
import android.os.Bundle
import org.robolectric.RuntimeEnvironment
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.prideVan.pridevan.R
import com.prideVan.pridevan.TestApp
import com.prideVan.pridevan.TestApp.waitFor
import com.prideVan.pridevan.services.FirebaseService
import com.prideVan.pridevan.util.Constants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReferrerAndReportsTest {
    private val backend get() = TestApp.backend
    private val prefs get() = RuntimeEnvironment.getApplication()
        .getSharedPreferences("userData", Context.MODE_PRIVATE)

    /** Play's referrer service as the app's listener sees it: connected, with this referrer. */
    private class FakeReferrerClient(private val referrer: String) : InstallReferrerClient() {
        override fun isReady() = true
        // Answers OK at once and on the same thread, so the whole referrer flow starts inside
        // startConnection.
        override fun startConnection(listener: InstallReferrerStateListener) =
            listener.onInstallReferrerSetupFinished(InstallReferrerResponse.OK)
        override fun endConnection() {}
        // ReferrerDetails reads the referrer string from the bundle's "install_referrer" key.
        override fun getInstallReferrer() = ReferrerDetails(Bundle().apply { putString("install_referrer", referrer) })
    }

    @Before
    fun backend() {
        TestApp.start()
    }

    @After
    fun reset() {
        Constants.USER = false
        Constants.PUB = null
        Constants.IMP = 0
        Constants.TOKEN = ""
    }

    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun MainActivity.referred(referrer: String) {
        val client = FakeReferrerClient(referrer)
        // The listener is given the same client, so it receives the referrer string passed in
        // here.
        client.startConnection(InstallReferrerListener(client))
    }

    private fun settle() {
        // Waits 500 ms of wall time. It is used before checks that something did not happen, so
        // that a late request still has time to arrive.
        val end = System.currentTimeMillis() + 500
        waitFor { System.currentTimeMillis() > end }
    }

    @Test
    fun referrerSetsThePublisherFollowsItOnceAndOpensTheGame() {
        // The token is stored before the activity starts.
        prefs.edit().putString("token", "referrer-token-1").commit()
        val follows = backend.follows()
        val activity = start()
        // The campaign "abc" becomes the publisher, and the flag key "F-abc" is built from it. The
        // content value names the game page to open.
        activity.referred("utm_campaign=abc&utm_content=game-3-sky-racers")
        waitFor {
            activity.navController.currentDestination?.id == R.id.gameFragment &&
                activity.userData.getBoolean("F-abc", false)
        }
        assertEquals("abc", Constants.PUB)
        // Compares against the count taken before the start, so follows from earlier tests do not
        // matter.
        assertEquals(follows + 1, backend.follows())
        assertEquals(true, activity.userData.getBoolean("referrer", false))

        // a later start with a refreshed token, the referrer handed over again: no second follow
        FirebaseService.token = "referrer-token-2"
        val again = start()
        again.referred("utm_campaign=abc&utm_content=game-3-sky-racers")
        waitFor { again.navController.currentDestination?.id == R.id.gameFragment }
        settle()
        // Even after settling, the count is still one above the baseline.
        assertEquals(follows + 1, backend.follows())
    }

    @Test
    fun bannerImpressionsAreSentWhenTheAppStopsAndClearedOnOk() {
        Constants.PUB = "abc"
        Constants.IMP = 2
        val before = backend.impressions().size
        // pause() and stop() run the stop path that sends the pending impressions.
        Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop()
        waitFor { Constants.PUB == null }
        assertEquals(0, Constants.IMP)
        assertEquals(
            listOf(mapOf("pub" to "abc", "impressions" to 2, "other" to false)),
            backend.impressions().drop(before)
        )
    }

    @Test
    fun aNewTokenIsStoredAndSentForTheSignedInUserOnTheNextStart() {
        // The id is offset from 70_000 by the clock, so repeated runs seldom reuse a user id at
        // the backend.
        val userId = 70_000 + (System.nanoTime() % 10_000).toInt()
        prefs.edit().putBoolean("user", true).putInt("user_id", userId)
            .putString("subscription", "old-token").commit()
        start()
        FirebaseService().onNewToken("new-token-$userId")
        // The new token is saved to prefs at once, while the subscription still holds the old one.
        assertEquals("new-token-$userId", prefs.getString("token", null))

        start()
        // Only the next start sends the token; once it is sent, the subscription is set to it.
        waitFor { prefs.getString("subscription", null) == "new-token-$userId" }
        assertEquals("new-token-$userId", backend.subscriptions()[userId])
    }
}
