/*
 * Robolectric tests of the game page. They cover its header texts, the screenshot pager, the
 * similar-games list, the action button whose label and target depend on the game's gid,
 * pre-registration against the backend, and the about sheet with its translate buttons. Each test
 * launches MainActivity, first writing a signed-in user into the userData preferences when a
 * userId is given, and waits for the home feed. A game is then opened either by slug through
 * getGame, or as a Game built by made through openGame. Both routes go through opened, which waits
 * for a new GameFragment with a view, so v, text and similar always read the page just opened.
 */
package com.prideVan.pridevan.ui.fragments

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.prideVan.pridevan.Game
import com.prideVan.pridevan.R
import com.prideVan.pridevan.TestApp
import com.prideVan.pridevan.TestApp.waitFor
import com.prideVan.pridevan.adapters.itemsAdapter
import com.prideVan.pridevan.ui.MainActivity
import com.prideVan.pridevan.ui.PermissionActivity
import com.prideVan.pridevan.util.Constants
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

/** Jobs 3, 4, 5 and 13: the game page, its download / pre-register button and its about sheet. */
@RunWith(RobolectricTestRunner::class)
class GameFragmentTest {
    private lateinit var act: MainActivity

    @Before
    fun backend() {
        TestApp.start()
        // The overlay permission is reported as missing by default, so registering for a game also
        // starts PermissionActivity. One test grants the permission partway through.
        ShadowSettings.setCanDrawOverlays(false)
    }

    @After
    fun reset() {
        Constants.USER = false
    }

    @Test
    fun tapOnAHomeGameOpensItsPage() {
        launch()
        val rv = act.findViewById<RecyclerView>(R.id.rvHomeGames)
        // Measured and laid out by hand, so that the view holder for the first game exists and can
        // be clicked.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 4000)
        val home = page()
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.clIHP).performClick()
        // Checks only for a new instance with a view, because the fragment being replaced is the
        // home page.
        waitFor { page() !== home && page()?.view != null }

        assertEquals("Castle Siege Online", text(R.id.tvTheGameName))
        assertEquals("Meadow Interactive", text(R.id.tvDev))
        assertEquals("Strategy • RPG", text(R.id.tvTags))
        assertEquals(
            "Castle Siege Online is an upcoming strategy game of castles and armies.\n\nBuild walls, train troops and form all...",
            text(R.id.tvDes)
        )
        // three screenshots after the icon; with a yUrl the first page carries the video
        val pager = v<ViewPager2>(R.id.vpImages)
        // The pager creates its page views only after an exact measure and layout.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 1000, 600)
        assertEquals(3, pager.adapter!!.itemCount)
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child, so view holders
        // are reached through that list.
        val first = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(first.findViewById<View>(R.id.cvViewPagerPlayVideo).isVisible)
        first.findViewById<View>(R.id.llIVP).performClick()
        // nextStartedActivity takes the latest started intent off the queue, so each check
        // consumes its intent.
        val video = shadowOf(act).nextStartedActivity
        assertEquals("vnd.youtube:yt15abc123", video.dataString)
        assertEquals("com.google.android.youtube", video.`package`)
        // similar games by "Strategy", the game itself left out
        assertEquals(listOf("Galaxy Tactics"), similar())
    }

    @Test
    fun tagRulesAndSimilarGamesOfGamesOpenedBySlug() {
        launch()
        // the developer is dropped from the tags when two or more remain
        open("game-6-galaxy-tactics")
        assertEquals("Galaxy Tactics", text(R.id.tvTheGameName))
        assertEquals("Strategy • Action", text(R.id.tvTags))
        // This mirrors the first test: each of the two Strategy games lists the other.
        assertEquals(listOf("Castle Siege Online"), similar())
        // a lone tag that is the developer is kept
        open(made("none", tags = listOf("Google Play", "HB Dev", "Pre-register")))
        // made sets the developer to HB Dev, and of the three tags only that one is shown.
        assertEquals("HB Dev", text(R.id.tvTags))
        // without tags there is nothing to search by: the similar-games card is hidden
        open(made("none", tags = emptyList()))
        // The card is hidden only after the empty tag list has been handled, so this waits for it.
        waitFor { !v<View>(R.id.cvSimilarGames).isVisible }
    }

    @Test
    fun signedInDownloadOpensTheStoreAndIsRecorded() {
        // A non-zero userId signs the user in by writing the userData preferences before the
        // activity starts.
        launch(userId = 71001)
        open("game-1-shadow-blade-chronicles")
        assertEquals("Download", text(R.id.btnGame))
        // Read as a baseline, so only the download recorded for this click is counted.
        val before = TestApp.backend.downloads()
        v<View>(R.id.btnGame).performClick()
        val store = shadowOf(act).nextStartedActivity
        assertEquals("market://details?id=com.example.game1", store.dataString)
        assertEquals("com.android.vending", store.`package`)
        // The store opens at once, but the download is recorded later, so this waits for the
        // count.
        waitFor { TestApp.backend.downloads() == before + 1 }
    }

    @Test
    fun eachGidFormStartsItsTarget() {
        launch(userId = 71002)
        // The instantgame: prefix labels the button Play. Its tap is not checked here.
        open(made("instantgame:com.example.hb"))
        assertEquals("Play", text(R.id.btnGame))

        open(made("https://youtu.be/hbVideo1"))
        v<View>(R.id.btnGame).performClick()
        val youtube = shadowOf(act).nextStartedActivity
        assertEquals("vnd.youtube:hbVideo1", youtube.dataString)
        assertEquals("com.google.android.youtube", youtube.`package`)

        open(made("https://www.youtube.com/shorts/hbShort1"))
        v<View>(R.id.btnGame).performClick()
        assertEquals("vnd.youtube:hbShort1", shadowOf(act).nextStartedActivity.dataString)

        // With the [web] prefix, the rest of the gid opens in a Custom Tab, which the session
        // extra marks.
        open(made("[web]https://example.com/web-game"))
        v<View>(R.id.btnGame).performClick()
        val tab = shadowOf(act).nextStartedActivity
        assertEquals("https://example.com/web-game", tab.dataString)
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"))

        // a plain url opens as it is, by whatever app takes it
        open(made("[url]https://example.com/page"))
        v<View>(R.id.btnGame).performClick()
        val url = shadowOf(act).nextStartedActivity
        assertEquals("https://example.com/page", url.dataString)
        // No package is set, so the system chooses which app handles the link.
        assertNull(url.`package`)
    }

    @Test
    fun signedOutButtonSendsToProfileWithTheGidsText() {
        launch()
        // Each kind of gid gives its own button label and its own signed-out toast text.
        for ((slug, label, toast) in listOf(
            Triple("game-1-shadow-blade-chronicles", "Download", "Create account for download"),
            Triple("game-3-sky-racers", "Play", "Create account for play"),
            Triple("game-12-frontier-legends", "Pre-register", "Create account for pre-register"),
        )) {
            // Reset every round, because the previous round ended with the profile tab selected.
            act.ctrlFragment("navigation_home") // a game opened from the home tab
            open(slug)
            assertEquals(label, text(R.id.btnGame))
            v<View>(R.id.btnGame).performClick()
            waitFor { act.binding.bottomNavigationView.selectedItemId == R.id.navigation_profile && page() is ProfileFragment }
            assertEquals(toast, ShadowToast.getTextOfLatestToast())
        }
        // No intents were taken from the queue during the loop, so any activity started by a
        // signed-out tap would show up here.
        assertNull(shadowOf(act).nextStartedActivity)
    }

    @Test
    fun preRegisterRegistersAndCancelsWithTheBackend() {
        launch(userId = TestApp.backendUser())
        open("game-13-cosmic-puzzle-quest")
        val btn = v<TextView>(R.id.btnGame)
        // The button stays disabled until pre.php answers with this user's state.
        waitFor { btn.isEnabled }
        assertEquals("Pre-Register", btn.text.toString())

        // Each tap disables the button until the backend answers. Then the label flips between
        // Pre-Register and Cancel pre-registration.
        btn.performClick()
        waitFor { btn.isEnabled }
        assertEquals("Cancel pre-registration", btn.text.toString())
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("You will receive a notification when the game is ready to play.",
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Without the overlay permission, registering also starts PermissionActivity with src set
        // to "pre".
        val permission = shadowOf(act).nextStartedActivity
        assertEquals(PermissionActivity::class.java.name, permission.component!!.className)
        assertEquals("pre", permission.getStringExtra("src"))

        btn.performClick()
        waitFor { btn.isEnabled }
        assertEquals("Pre-Register", btn.text.toString())

        // with the overlay permission granted, registering asks for nothing
        ShadowSettings.setCanDrawOverlays(true)
        btn.performClick()
        waitFor { btn.isEnabled }
        assertEquals("Cancel pre-registration", btn.text.toString())
        assertNull(shadowOf(act).nextStartedActivity)

        // opening the game again asks pre.php for the state
        open("game-13-cosmic-puzzle-quest")
        // The state comes back from the backend, so the label is waited for instead of asserted at
        // once.
        waitFor { v<TextView>(R.id.btnGame).text.toString() == "Cancel pre-registration" }
    }

    @Test
    fun preRegisterRefusedByTheBackendShowsTheErrorAndStaysUsable() {
        launch(userId = 987654321) // a user_id the backend does not know
        open("game-14-storm-riders")
        val btn = v<TextView>(R.id.btnGame)
        val error = "Error in user data: sign out from the app and login OR create a new account"
        // Opening the game for an unknown user shows this toast. The button must then be enabled
        // and clickable again, with its progress bar hidden.
        waitFor { ShadowToast.getTextOfLatestToast() == error }
        waitFor { btn.isEnabled && btn.isClickable && !v<View>(R.id.pbOfBtnG).isVisible }

        val toasts = ShadowToast.shownToastCount()
        btn.performClick()
        // The button is disabled synchronously on the click, before the backend replies with
        // another error toast.
        assertFalse(btn.isEnabled)
        waitFor { ShadowToast.shownToastCount() == toasts + 1 && btn.isEnabled }
    }

    @Test
    fun aboutCardOpensTheSheetWithoutTranslateInEnglish() {
        launch()
        open("game-2-puzzle-orchard")
        // Under the default English locale the page's translate card is hidden.
        assertFalse(v<View>(R.id.cvDesTransBtn).isVisible)
        v<View>(R.id.cvAboutGame).performClick()
        // DialogFragmentBcvAG is the tag of the sheet opened from the about card.
        // DialogFragmentBcvDes, used below, is the sheet opened from the page's translate button.
        val sheet = sheet("DialogFragmentBcvAG")
        assertEquals("About Puzzle Orchard", sheet.findViewById<TextView>(R.id.tvTitleBDF).text.toString())
        assertEquals(
            "Puzzle Orchard mixes match-three play with a growing fruit farm.\n\nClear boards to earn seeds.\n\n" +
                "Plant them, harvest the crops and unlock hundreds of relaxing levels.",
            sheet.findViewById<TextView>(R.id.tvTextBDF).text.toString()
        )
        // The sheet's translation controls are hidden in English as well.
        assertFalse(sheet.findViewById<View>(R.id.materialCardView).isVisible)
        assertFalse(sheet.findViewById<View>(R.id.tvTransText).isVisible)
    }

    @Test
    fun aboutSheetComesBackWhenTheActivityIsRecreated() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        act = controller.get()
        open("game-2-puzzle-orchard")
        v<View>(R.id.cvAboutGame).performClick()
        sheet("DialogFragmentBcvAG")
        // recreate destroys and rebuilds the activity, so the sheet must be restored under the
        // same tag with the same title.
        act = controller.recreate().get() // a rotation
        assertEquals("About Puzzle Orchard", sheet("DialogFragmentBcvAG").findViewById<TextView>(R.id.tvTitleBDF).text.toString())
    }

    @Test
    @Config(qualifiers = "fr")
    fun translateReplacesTheDescriptionInFrench() {
        launch()
        open("game-2-puzzle-orchard")
        // The translated text is the description with its paragraph breaks joined by single
        // spaces, prefixed with [fr]. For example, "farm.\n\nClear boards" becomes "farm. Clear
        // boards".
        val des = "Puzzle Orchard mixes match-three play with a growing fruit farm. Clear boards to earn seeds. " +
            "Plant them, harvest the crops and unlock hundreds of relaxing levels."
        // the sheet's own translate button
        v<View>(R.id.cvAboutGame).performClick()
        val about = sheet("DialogFragmentBcvAG")
        about.findViewById<View>(R.id.tvTransBtn).performClick()
        waitFor { about.findViewById<TextView>(R.id.tvTextBDF).text.toString() == "[fr] $des" }
        // The sheet's translate button hides once it has been used.
        assertFalse(about.findViewById<View>(R.id.tvTransBtn).isVisible)
        // the game page's translate button opens the sheet already translating
        v<View>(R.id.tvCVdesTransBtn).performClick()
        val auto = sheet("DialogFragmentBcvDes")
        waitFor { auto.findViewById<TextView>(R.id.tvTextBDF).text.toString() == "[fr] $des" }
    }

    private fun launch(userId: Int = 0) {
        // A userId of 0 leaves the user signed out. Any other id is written as a signed-in user
        // before the activity can read it.
        if (userId != 0) RuntimeEnvironment.getApplication().getSharedPreferences("userData", Context.MODE_PRIVATE)
            .edit().putBoolean("user", true).putInt("user_id", userId).commit()
        act = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { act.adBLoad != null } // the home feed has answered
    }

    private fun page() = (act.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment

    private fun open(slug: String) = opened { act.getGame(slug, R.id.gameFragment) }

    private fun open(game: Game) = opened { act.openGame(game, R.id.gameFragment) }

    /**
     * The page is captured before navigating, so the wait can tell the new page from the old one
     * even when both are GameFragments.
     */
    private fun opened(go: () -> Unit) {
        val before = page()
        go()
        waitFor { page() !== before && page() is GameFragment && page()!!.view != null }
    }

    private fun <T : View> v(id: Int): T = page()!!.requireView().findViewById(id)

    private fun text(id: Int) = v<TextView>(id).text.toString()

    private fun similar(): List<String> {
        val rv = v<RecyclerView>(R.id.rvSimilarGames)
        waitFor { rv.adapter != null }
        // Reads the adapter's items instead of row views, so no layout pass is needed to get the
        // names.
        return (rv.adapter as itemsAdapter).items.map { it.name }
    }

    private fun sheet(tag: String): View {
        // Sheets appear later, and this wait also covers a sheet being restored after recreation.
        waitFor { act.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        return act.supportFragmentManager.findFragmentByTag(tag)!!.requireView()
    }

    /**
     * Builds a Game with a random slug, so every call is a distinct game. gid is the value under
     * test, and tags default to a single Action tag.
     */
    private fun made(gid: String, tags: List<String> = listOf("Action")) = Game(
        900, "hb-${UUID.randomUUID()}", gid, "HB Game", "HB Dev", "Fun. Play!", tags,
        listOf("https://example.com/i.png", "https://example.com/s.png"), "", "https://example.com/blog"
    )
}
