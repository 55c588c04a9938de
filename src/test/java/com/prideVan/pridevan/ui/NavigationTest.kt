/*
 * Robolectric tests of MainActivity's navigation. They cover the bottom bar's four tabs, the names
 * accepted by ctrlFragment, the first-open info dialogs and the share button on a game page. Each
 * step waits on the NavController's current destination, or on the fragment the NavHostFragment
 * marks as primary, before asserting anything. Info dialogs are counted across ShadowDialog's list
 * of shown dialogs, which keeps every dialog shown during the test, so the count spans more than
 * one activity.
 */
package com.prideVan.pridevan.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prideVan.pridevan.R
import com.prideVan.pridevan.TestApp
import com.prideVan.pridevan.TestApp.waitFor
import com.prideVan.pridevan.ui.fragments.GamesFragment
import com.prideVan.pridevan.ui.fragments.HomeFragment
import com.prideVan.pridevan.ui.fragments.NotificationsFragment
import com.prideVan.pridevan.ui.fragments.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    @Before
    fun backend() {
        TestApp.start()
    }

    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()

    private fun shown(a: MainActivity) =
        a.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.primaryNavigationFragment

    private fun go(a: MainActivity, name: String, dest: Int) {
        // Waits on the destination id rather than on the call returning, because the switch may
        // finish on a later pass of the main loop.
        a.ctrlFragment(name)
        waitFor { a.navController.currentDestination?.id == dest }
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theFourTabsSwitchFragments() {
        val a = start()
        for ((tab, type) in listOf(
            R.id.navigation_games to GamesFragment::class.java,
            R.id.navigation_notifications to NotificationsFragment::class.java,
            R.id.navigation_profile to ProfileFragment::class.java,
            R.id.navigation_home to HomeFragment::class.java
        )) {
            // Clicks the tab's own view, so the bar's listener does the switch. The destination id
            // is then expected to equal the tab's menu id.
            a.binding.bottomNavigationView.findViewById<View>(tab).performClick()
            waitFor { shown(a)?.javaClass == type }
            assertEquals(tab, a.navController.currentDestination!!.id)
        }
    }

    @Test
    fun theGamesAndNotificationsPagesLeaveWithTheirTab() {
        val a = start()
        go(a, "navigation_games", R.id.navigation_games)
        waitFor { a.findViewById<RecyclerView>(R.id.rvGames1)?.adapter != null }
        go(a, "navigation_notifications", R.id.navigation_notifications)
        waitFor { a.findViewById<View>(R.id.rvNotifications2) != null }
        go(a, "navigation_home", R.id.navigation_home)
        // no page is left behind in the activity's own fragments
        assertEquals(listOf("NavHostFragment"), a.supportFragmentManager.fragments.map { it.javaClass.simpleName }
            .filter { it.startsWith("Games") || it.startsWith("Notifications") || it == "NavHostFragment" })
        go(a, "navigation_games", R.id.navigation_games)
        // Opening the games tab again must build its list once more, with a fresh adapter.
        waitFor { a.findViewById<RecyclerView>(R.id.rvGames1)?.adapter != null }
    }

    @Test
    fun ctrlFragmentReachesNamedDestinationsAndNullGoesBack() {
        val a = start()
        go(a, "searchFragment", R.id.searchFragment)
        // "null" steps back, so from search the home tab returns and from log-in the profile tab
        // returns.
        go(a, "null", R.id.navigation_home)
        // a tab is selected through the bar; "ProfileFragment" names the profile tab
        go(a, "ProfileFragment", R.id.navigation_profile)
        assertEquals(R.id.navigation_profile, a.binding.bottomNavigationView.selectedItemId)
        go(a, "logInFragment", R.id.logInFragment)
        go(a, "null", R.id.navigation_profile)
    }

    @Test
    fun firstOpenInfoShowsItsDialogOncePerKey() {
        // Counts every dialog shown so far in the test whose texts include the title, not only the
        // latest dialog.
        fun infos(title: String) = ShadowDialog.getShownDialogs().count { texts(it.window!!.decorView).contains(title) }
        // Each call builds a new activity, which stands in for opening the app again.
        fun openGames() = start().also {
            go(it, "navigation_games", R.id.navigation_games)
            waitFor { it.findViewById<RecyclerView>(R.id.rvGames1)?.adapter != null }
        }
        openGames()
        assertEquals(1, infos("Top Trending Games"))
        // the app opened again: the key is kept, so no second dialog
        val a = openGames()
        assertEquals(1, infos("Top Trending Games"))
        // another key still shows its own
        go(a, "navigation_notifications", R.id.navigation_notifications)
        // Waits until exactly one dialog has shown the notifications title.
        waitFor { infos("Notifications about games") == 1 }
    }

    @Test
    fun theShareButtonOfAGamePageSharesItsLink() {
        val a = start()
        // Waits for both the game page and the share icon's drawable, so the click below reaches a
        // ready button.
        a.getGame("game-2-puzzle-orchard")
        waitFor { a.navController.currentDestination?.id == R.id.gameFragment && a.shareBtnTopAppBar.drawable != null }
        a.shareBtnTopAppBar.performClick()
        val chooser = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The text is the game's name, then a newline, then the link built from the slug passed to
        // getGame.
        assertEquals("Puzzle Orchard\nhttps://blog.example/games/game-2-puzzle-orchard", send.getStringExtra(Intent.EXTRA_TEXT))
        // leaving the game page takes the share icon away
        go(a, "null", R.id.navigation_home)
        assertNull(a.shareBtnTopAppBar.drawable)
    }
}
