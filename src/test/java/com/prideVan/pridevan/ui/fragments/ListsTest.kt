/*
 * Robolectric tests of the game lists. They cover top-bar search, search by developer or tag from
 * a game page, the trending and coming-soon tabs, the notification tabs, the floating games
 * window, and view holders bound directly through the adapters. Expected lists come partly from
 * the backend itself through TestApp.post, so trending is compared with what topg.php returns
 * rather than with fixed names. The activity is made visible, and rows are reached by scrolling to
 * a position and waiting until its holder exists. reset clears USER and the static search fields,
 * so one test's search cannot leak into the next.
 */
package com.prideVan.pridevan.ui.fragments

import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.prideVan.pridevan.Game
import com.prideVan.pridevan.R
import com.prideVan.pridevan.TestApp
import com.prideVan.pridevan.TestApp.waitFor
import com.prideVan.pridevan.adapters.GamesAdapter
import com.prideVan.pridevan.adapters.imagesViewPagerAdapter
import com.prideVan.pridevan.adapters.itemsAdapter
import com.prideVan.pridevan.model.FNData
import com.prideVan.pridevan.model.TopG
import com.prideVan.pridevan.ui.MainActivity
import com.prideVan.pridevan.util.Constants
import com.prideVan.pridevan.windows.Window
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
class ListsTest {
    /**
     * A getter, so each use reads the application of the test currently running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun backend() {
        TestApp.start()
    }

    @After
    fun reset() {
        Constants.USER = false
        Constants.SEARCH_TYPE = null
        Constants.SEARCH_ABOUT = null
    }

    /**
     * visible() attaches the window, so views get laid out and isShown can become true.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()

    private fun MainActivity.at(dest: Int) = navController.currentDestination?.id == dest

    private fun MainActivity.rv(id: Int) = findViewById<RecyclerView>(id)

    /**
     * Scrolls first because holders exist only for positions in view. The wait then lets the
     * layout pass run.
     */
    private fun row(rv: RecyclerView, i: Int): View {
        rv.scrollToPosition(i)
        waitFor { rv.findViewHolderForAdapterPosition(i) != null }
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * Returns the names in adapter order. Each row is scrolled to in turn, so lists longer than
     * the screen work too.
     */
    private fun names(rv: RecyclerView) =
        (0 until rv.adapter!!.itemCount).map { row(rv, it).findViewById<TextView>(R.id.tvItemGameName).text.toString() }

    /**
     * Collects the text of every TextView in the tree, depth first, so a message can be found
     * without knowing its view id.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    // the backend's own ranking of downloads over the last `days`
    private fun top(days: String) = JsonParser.parseString(TestApp.post("topg.php", """{"type":"downloads","days":"$days"}"""))
        .asJsonObject["results"].asJsonArray.map { it.asJsonObject["name"].asString }

    /**
     * A null preRegister only signs the user in. A game id also registers that user for the game
     * through pre.php. The preferences are written before start, so the activity reads a signed-in
     * user.
     */
    private fun signIn(preRegister: Int?) {
        val user = TestApp.backendUser()
        preRegister?.let { TestApp.post("pre.php", """{"pre":"true","user_id":$user,"game_id":$it}""") }
        app.getSharedPreferences("userData", 0).edit().putBoolean("user", true).putInt("user_id", user).commit()
    }

    private fun MainActivity.openTab(tabs: Int, tab: Int) {
        findViewById<TabLayout>(tabs).getTabAt(tab)!!.select()
        // The empty wait just lets the work queued on the main looper by the tab switch run.
        waitFor { true }
    }

    @Test
    fun aTopBarQueryListsTheResultsAndATapOpensTheGame() {
        val a = start()
        // Opening the search view removes the toolbar's navigation icon. It comes back once a
        // submitted query lands on the search page.
        a.binding.svTopAppBar.isIconified = false // the search icon tapped
        waitFor { true }
        assertNull(a.binding.topAppBar.navigationIcon)
        a.binding.svTopAppBar.setQuery("orchard", true)
        waitFor { a.at(R.id.searchFragment) && a.rv(R.id.rvSearchGames)?.adapter?.itemCount == 1 }
        assertNotNull(a.binding.topAppBar.navigationIcon)
        assertEquals(listOf("Puzzle Orchard"), names(a.rv(R.id.rvSearchGames)))
        row(a.rv(R.id.rvSearchGames), 0).findViewById<View>(R.id.clIGP).performClick()
        waitFor { a.at(R.id.gameFragment) && a.findViewById<TextView>(R.id.tvTheGameName)?.text == "Puzzle Orchard" }
    }

    @Test
    fun aQueryWithoutMatchShowsGameNotFound() {
        val a = start()
        a.binding.svTopAppBar.setQuery("zzqq", true)
        // The message is searched for anywhere in the window by its text alone.
        waitFor { texts(a.window.decorView).contains("Game not found") }
        assertEquals(0, a.rv(R.id.rvSearchGames).adapter!!.itemCount)
    }

    @Test
    fun theDeveloperAndSimilarGamesOfAGamePageSearchByDevAndTags() {
        val a = start()
        // getGame called without a destination still lands on the game page, as the wait checks.
        a.getGame("game-4-dungeon-depths")
        waitFor { a.at(R.id.gameFragment) && a.findViewById<TextView>(R.id.tvDev)?.text == "Nightfall Studios" }
        a.findViewById<View>(R.id.tvDev).performClick()
        // Tapping the developer searches by developer and returns four games, in the order the
        // search gives them.
        waitFor { a.at(R.id.searchFragment) && a.rv(R.id.rvSearchGames)?.adapter?.itemCount == 4 }
        assertEquals(listOf("Frontier Legends", "Knight's Oath", "Dungeon Depths", "Shadow Blade Chronicles"),
            names(a.rv(R.id.rvSearchGames)))
        // With "null", ctrlFragment returns to the game page, as the following wait checks.
        a.ctrlFragment("null")
        waitFor { a.at(R.id.gameFragment) && a.findViewById<View>(R.id.ibSGBtn) != null }
        a.findViewById<View>(R.id.ibSGBtn).performClick() // by the first tag, RPG
        waitFor { a.at(R.id.searchFragment) && a.rv(R.id.rvSearchGames)?.adapter?.itemCount == 6 }
        assertEquals(listOf("Castle Siege Online", "Frontier Legends", "Mystic Match", "Knight's Oath", "Dungeon Depths",
            "Shadow Blade Chronicles"), names(a.rv(R.id.rvSearchGames)))
    }

    @Test
    fun trendingRanksTheTopGamesAndADownloadShowsUnderToday() {
        val a = start()
        a.ctrlFragment("navigation_games")
        waitFor { a.rv(R.id.rvGames1)?.adapter != null }
        val rv = a.rv(R.id.rvGames1)
        // top("0") is the all-time ranking, and the list must match it exactly, order included.
        assertEquals(top("0"), names(rv))
        val badges = listOf(R.drawable.gold_backg, R.drawable.orange_backg, R.drawable.red_backg)
        for (i in 0 until rv.adapter!!.itemCount) {
            val number = row(rv, i).findViewById<TextView>(R.id.tvGameNumber)
            assertEquals("${i + 1}", number.text.toString())
            // Only the first three ranks carry a badge: gold, orange and red, in that order.
            if (i < 3) assertEquals(badges[i], shadowOf(number.background).createdFromResId)
        }
        // tvSpGames1 is shown for the all-time ranking and hidden for Today, as checked further
        // down.
        assertTrue(a.findViewById<View>(R.id.tvSpGames1).isShown)
        // Three downloads of game 9 are recorded today, so it appears in today's ranking, as
        // asserted below.
        repeat(3) { TestApp.post("dow.php", """{"user_id":0,"game_id":9}""") }
        val allTime = rv.adapter
        val spinner = a.findViewById<Spinner>(R.id.spGames1)
        assertEquals("Today", spinner.getItemAtPosition(1))
        spinner.setSelection(1)
        // Choosing another period sets a new adapter, so comparing identities tells when the list
        // has reloaded.
        waitFor { rv.adapter !== allTime }
        val today = names(rv)
        assertTrue(today.contains("Tiny Farm Tales"))
        assertEquals(top("1"), today)
        assertFalse(a.findViewById<View>(R.id.tvSpGames1).isShown)
    }

    @Test
    fun comingSoonListsThePreRegisterGamesAndATapOpensOne() {
        val a = start()
        a.ctrlFragment("navigation_games")
        waitFor { a.findViewById<View>(R.id.frGamesTabLayout) != null }
        a.openTab(R.id.frGamesTabLayout, 1)
        waitFor { a.rv(R.id.rvGames2)?.adapter != null }
        val rv = a.rv(R.id.rvGames2)
        assertEquals(listOf("Castle Siege Online", "Storm Riders", "Cosmic Puzzle Quest", "Frontier Legends"), names(rv))
        // Rank numbers are hidden on the coming-soon tab.
        assertEquals(View.GONE, row(rv, 0).findViewById<View>(R.id.cvGameNumber).visibility)
        row(rv, 1).findViewById<View>(R.id.clIGP).performClick()
        waitFor { a.at(R.id.gameFragment) && a.findViewById<TextView>(R.id.tvTheGameName)?.text == "Storm Riders" }
    }

    @Test
    fun notificationsShowGeneralRowsAndTheSignedInUsersPreRegisteredGames() {
        // The user is registered for game 13 before start, so that game is what the pre-registered
        // tab lists.
        signIn(preRegister = 13)
        val a = start()
        a.ctrlFragment("navigation_notifications")
        waitFor { a.rv(R.id.rvNotifications2)?.adapter != null }
        val general = a.rv(R.id.rvNotifications2)
        assertEquals(listOf("Frontier Legends", "Knight's Oath", "Puzzle Orchard"), names(general))
        assertNotNull(row(general, 0).findViewById<View>(R.id.ivItemImage)) // the notification row layout
        a.openTab(R.id.frNotificationTabLayout, 1)
        waitFor { a.rv(R.id.rvNotifications1)?.adapter != null }
        assertEquals(listOf("Cosmic Puzzle Quest"), names(a.rv(R.id.rvNotifications1)))
    }

    @Test
    fun preRegisteredGameNotificationsShowTheEmptyTextOtherwise() {
        // Signed out, and signed in without registrations, both show the same empty text. Each
        // round starts a fresh activity.
        for (signedIn in listOf(false, true)) {
            if (signedIn) signIn(preRegister = null)
            val a = start()
            a.ctrlFragment("navigation_notifications")
            waitFor { a.findViewById<View>(R.id.frNotificationTabLayout) != null }
            a.openTab(R.id.frNotificationTabLayout, 1)
            waitFor { a.findViewById<View>(R.id.tvNotificataions1)?.isShown == true }
            assertEquals("Here you will receive notifications for games that you pre-registered in",
                a.findViewById<TextView>(R.id.tvNotificataions1).text.toString())
            assertFalse(a.rv(R.id.rvNotifications1).isShown)
        }
    }

    @Test
    fun theGamesWindowNumbersItsGamesFromOneUnderItsTitleRow() {
        // Three game links plus a title link make four rows: the title at position 0 and the games
        // numbered 1 to 3.
        val games = (1..3).map { "[game]g-$it" }
        // Constructing the Window adds its view to the window manager, and the shadow's list of
        // views is then read to reach it, taking the last one added.
        Window(app, 2, 75, 320, 0, FNData("fl_games", nWindowAction = "[YTvg]v1", nType = "f", topic = null, versions = null,
            gIcons = listOf("none") + (1..3).map { "https://media.example/$it.png" }, gLinks = listOf("[title]Top games") + games))
        val windows = (Shadow.extract(app.getSystemService(WindowManager::class.java)) as ShadowWindowManagerImpl).views
        // Measured and laid out by hand, since this view is not part of the activity.
        val rv = windows.last().findViewById<RecyclerView>(R.id.wg_rv).apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        val title = row(rv, 0)
        assertEquals("Top games", title.findViewById<TextView>(R.id.tvItemGamesTitle).text.toString())
        // The title row hides the game card.
        assertEquals(View.GONE, title.findViewById<View>(R.id.mcvSGP).visibility)
        val badges = listOf(R.drawable.gold_backg, R.drawable.orange_backg, R.drawable.red_backg)
        for (i in 1..3) {
            val number = row(rv, i).findViewById<TextView>(R.id.tvGameNumberISGP)
            assertEquals("$i", number.text.toString())
            assertEquals(badges[i - 1], shadowOf(number.background).createdFromResId)
        }
    }

    @Test
    fun recycledHoldersShowTheirOwnRowAndNotificationRowsBind() {
        // A themed parent, so the inflated layouts can resolve the app's theme attributes.
        val parent = android.widget.FrameLayout(android.view.ContextThemeWrapper(app, R.style.AppTheme))
        val squares = itemsAdapter(listOf(TopG(0, "none", null, null, listOf("none"), "promo"),
            TopG(1, "Storm Riders", null, null, listOf("https://media.example/1.png"), "[game]g-1")), R.layout.item_square_game_preview)
        // One holder is bound to position 0 and then to position 1, as a recycled holder would be.
        // The card must be visible for the game row whatever the first bind left behind.
        val square = squares.onCreateViewHolder(parent, 0).also { squares.onBindViewHolder(it, 0); squares.onBindViewHolder(it, 1) }
        assertEquals(View.VISIBLE, square.itemView.findViewById<View>(R.id.mcvSGP).visibility)
        val pages = imagesViewPagerAdapter(listOf("none", "https://media.example/2.png"))
        // The same check for pages: the "none" image is bound first, then a real image, which must
        // show the image view.
        val page = pages.onCreateViewHolder(parent, 0).also { pages.onBindViewHolder(it, 0); pages.onBindViewHolder(it, 1) }
        assertEquals(View.VISIBLE, page.itemView.findViewById<View>(R.id.ivViewPager).visibility)
        val notifications = GamesAdapter(R.layout.item_notification_preview)
        // GamesAdapter receives its items through its differ, not through the constructor.
        notifications.differ.submitList(listOf(Game(2, "g-2", "none", "Cosmic Puzzle Quest", "Dev", "Short.", emptyList(), listOf("https://media.example/3.png"), "", "")))
        val row = notifications.onCreateViewHolder(parent, 0).also { notifications.onBindViewHolder(it, 0) }
        // Binding with the notification layout must set the name view too.
        assertEquals("Cosmic Puzzle Quest", row.itemView.findViewById<TextView>(R.id.tvItemGameName).text.toString())
    }
}
