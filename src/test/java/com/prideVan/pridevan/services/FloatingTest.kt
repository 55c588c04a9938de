/*
 * Drives the floating-window feature under Robolectric: the overlay-permission screen,
 * FloatingService's commands, the bubble's drag and tap handling, and the games and video windows
 * opened from a bubble. Every entry comes from data(), which gives it the same four links, one per
 * action tag, so checkGames can confirm each tag's target. Bubble state lives in globals (nList,
 * firstOpen, closed, Constants.PUB and the service's static variables), and tearDown resets them
 * after each test.
 */
package com.prideVan.pridevan.services

import android.app.Activity
import android.app.Notification
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prideVan.pridevan.R
import com.prideVan.pridevan.TestApp
import com.prideVan.pridevan.model.FNData
import com.prideVan.pridevan.ui.MainActivity
import com.prideVan.pridevan.ui.PermissionActivity
import com.prideVan.pridevan.util.Constants
import com.prideVan.pridevan.windows.WIrootView
import com.prideVan.pridevan.windows.Window
import com.prideVan.pridevan.windows.closed
import com.prideVan.pridevan.windows.firstOpen
import com.prideVan.pridevan.windows.nList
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class FloatingTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One link per tag: a game id, a URL, a fragment name and the bare app. Their order fixes the
     * indices that checkGames checks.
     */
    private val games = listOf("[game]castle-siege", "[url]https://games.example/c", "[frag]navigation_games", "[app]")

    /**
     * Icons are generated one per link, 0.png to 3.png, so the games list has as many icons as
     * links. The version list holds 2.3.52, the version the push tests accept.
     */
    private fun data(title: String, action: String) = FNData("fl_games", nTitle = title, nDes = "Tap", nWindowAction = action,
        gIcons = games.indices.map { "https://img.example/$it.png" }, gLinks = games, nType = "f", time = null, topic = null,
        versions = listOf("2.3.52"))

    @Before
    fun setUp() {
        TestApp.start()
    }

    @After
    fun tearDown() {
        // These globals outlive a test; without the reset, a bubble left in nList would change the
        // next test's counts.
        nList.clear(); firstOpen = true; closed = true
        ShadowSettings.setCanDrawOverlays(false)
        Constants.PUB = null; FNDATA_VAR = null; INTENT_COMMAND_bA_VAR = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun started() = shadowOf(app).nextStartedActivity
    /**
     * Reads the views held by Robolectric's window manager, so a test can find a window by a view
     * id it contains.
     */
    private fun windows() = (Shadow.extract(app.getSystemService(WindowManager::class.java)) as ShadowWindowManagerImpl).views
    private fun Notification.title() = extras.getCharSequence(Notification.EXTRA_TITLE).toString()
    private fun count() = WIrootView.findViewById<TextView>(R.id.tvNN).text.toString()

    /**
     * Opens PermissionActivity the way startPermissionActivity does from a notification: with src,
     * the nD flag set and the entry attached.
     */
    private fun permissionScreen(d: FNData) = Robolectric.buildActivity(PermissionActivity::class.java,
        Intent(app, PermissionActivity::class.java).putExtra("src", "notification")
            .putExtra(INTENT_COMMAND_ND, true).putExtra(INTENT_COMMAND_NDATA, d)).setup().get()

    private fun askPermission(a: PermissionActivity, granted: Boolean) {
        a.binding.btDOOAP.performClick()
        val request = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.action)
        assertEquals("package:${app.packageName}", request.dataString)
        ShadowSettings.setCanDrawOverlays(granted)
        // The result code is RESULT_OK whether or not the permission was granted, so only the
        // permission state decides what the activity does.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, null)
    }

    @Test
    fun permissionScreenStartsTheWindowWhenGranted() {
        val a = permissionScreen(data("Bubble", "[app]"))
        assertEquals("To receive your notifications", a.binding.apTvTitle.text.toString())
        assertEquals("Find the prideVan app", a.binding.apTvIV1Title.text.toString())
        assertEquals("Click to allow", a.binding.apTvIV2Title.text.toString())
        askPermission(a, true)
        // A grant must pass the original entry on to the service under the WINDOW command and then
        // close the screen.
        val service = shadowOf(app).nextStartedService
        assertEquals("WINDOW", service.getStringExtra(INTENT_COMMAND))
        assertEquals("Bubble", service.getParcelableExtra<FNData>(INTENT_COMMAND_NDATA)!!.nTitle)
        assertTrue(a.isFinishing)
    }

    @Test
    fun refusedPermissionStartsNothing() {
        val a = permissionScreen(data("Bubble", "[app]"))
        askPermission(a, false)
        assertNull(shadowOf(app).nextStartedService)
        assertFalse(a.isFinishing)
    }

    @Test
    @Config(qualifiers = "fr")
    fun permissionTextsAreTranslatedForOtherLanguages() {
        val a = permissionScreen(data("Bubble", "[app]"))
        // Under a French locale the labels are replaced asynchronously by translated text that
        // comes back marked "[fr] ". waitFor keeps running the looper until the last label has
        // changed.
        TestApp.waitFor { a.binding.apTvIV2Title.text.startsWith("[fr]") }
        assertEquals("[fr] To receive your notifications", a.binding.apTvTitle.text.toString())
        assertEquals("[fr] Find the prideVan app", a.binding.apTvIV1Title.text.toString())
        assertEquals("[fr] Click to allow", a.binding.apTvIV2Title.text.toString())
    }

    /**
     * Builds a service intent the way startFloatingService does. The nD flag is true exactly when
     * an entry is attached.
     */
    private fun command(cmd: String, d: FNData? = null) = Intent(app, FloatingService::class.java).putExtra(INTENT_COMMAND, cmd)
        .putExtra(INTENT_COMMAND_ND, d != null).apply { d?.let { putExtra(INTENT_COMMAND_NDATA, it) } }

    @Test
    fun windowCommandsShowTheBubbleAndOpenWindowRunsTheNewest() {
        ShadowSettings.setCanDrawOverlays(true)
        val service = Robolectric.buildService(FloatingService::class.java).create().get()
        service.onStartCommand(command("WINDOW", data("First", "[frag]navigation_games")), 0, 1)
        idle()
        assertEquals("First", shadowOf(service).lastForegroundNotification.title())
        assertEquals("1", count())
        assertTrue(WIrootView.isAttachedToWindow)
        // A second WINDOW command adds to the queue rather than replacing the first entry, so the
        // count goes from 1 to 2.
        service.onStartCommand(command("WINDOW", data("Second", "[url]https://games.example/s")), 0, 2)
        assertEquals("2", count())
        // OPEN_WINDOW runs the newest entry (Second's URL) and pops it, leaving First. The count
        // and the foreground notification then both fall back to First, so the queue is last in,
        // first out.
        service.onStartCommand(command("OPEN_WINDOW"), 0, 3)
        assertEquals("https://games.example/s", started().dataString)
        assertEquals(listOf("First"), nList.map { it.nTitle })
        assertEquals("1", count())
        assertEquals("First", shadowOf(service).lastForegroundNotification.title())
        service.onStartCommand(command("EXIT"), 0, 4)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun windowWithoutPermissionOpensThePermissionScreen() {
        val service = Robolectric.buildService(FloatingService::class.java).create().get()
        // Without overlay permission, WINDOW queues nothing and hands the entry to
        // PermissionActivity instead.
        service.onStartCommand(command("WINDOW", data("First", "[app]")), 0, 1)
        val screen = started()
        assertEquals(PermissionActivity::class.java.name, screen.component!!.className)
        assertEquals("First", screen.getParcelableExtra<FNData>(INTENT_COMMAND_NDATA)!!.nTitle)
        assertTrue(nList.isEmpty())
    }

    @Test
    fun openAppNotificationButtonOpensTheFragment() {
        ShadowSettings.setCanDrawOverlays(true)
        val service = Robolectric.buildService(FloatingService::class.java).create().get()
        // OPEN_APP takes the notification's title from title and the first button's target from
        // bAction.
        val d = data("T", "[app]").apply { title = "Now playing"; bAction = "[frag]navigation_games" }
        service.onStartCommand(command("OPEN_APP").putExtra(INTENT_COMMAND_NDATA, d), 0, 1)
        val n = shadowOf(service).lastForegroundNotification
        assertEquals("Now playing", n.title())
        // The buttons' PendingIntents are replayed into onStartCommand by hand. The first opens
        // MainActivity with frag taken from the [frag] tag; the second stops the service.
        service.onStartCommand(shadowOf(n.actions[0].actionIntent).savedIntent, 0, 2)
        val open = started()
        assertEquals(MainActivity::class.java.name, open.component!!.className)
        assertEquals("navigation_games", open.getStringExtra("frag"))
        service.onStartCommand(shadowOf(n.actions[1].actionIntent).savedIntent, 0, 3)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    /**
     * Each pair is an action and one coordinate used for both x and y, so moving from 100 to 60
     * drags 40 pixels on each axis.
     */
    private fun touch(v: View, vararg moves: Pair<Int, Float>) = moves.forEach { (action, at) ->
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at, at, 0))
    }

    @Test
    fun bubbleDragsAndATapRunsAndPopsTheNewest() {
        // Constructing a Window queues its entry and shows the bubble. B, created last, is the
        // newest.
        Window(app, nData = data("A", "[game]castle-siege"))
        Window(app, nData = data("B", "[url]https://games.example/b").copy(nIcon = "http://127.0.0.1:1/b.png"))
        idle()
        assertEquals("2", count())
        val icon = WIrootView.findViewById<ImageView>(R.id.ivWI)
        assertNull(icon.drawable) // B's icon is loading (offline: never)
        val params = WIrootView.layoutParams as WindowManager.LayoutParams
        val (x, y) = params.x to params.y
        // A 40-pixel move shifts the window by 40 on both axes and is not taken as a tap, so both
        // entries stay queued.
        touch(icon, MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_UP to 60f)
        assertEquals(x - 40 to y - 40, params.x to params.y)
        assertEquals(2, nList.size)
        // Pressing and releasing at one spot counts as a tap. It runs B's URL and pops B; the
        // bubble then shows the app icon, and the service is started again with A's entry, now on
        // top.
        touch(icon, MotionEvent.ACTION_DOWN to 60f, MotionEvent.ACTION_UP to 60f)
        val url = started()
        assertEquals(Intent.ACTION_VIEW, url.action)
        assertEquals("https://games.example/b", url.dataString)
        assertEquals("1", count())
        assertEquals(R.drawable.ic_m_app_icon, shadowOf(icon.drawable).createdFromResId)
        assertEquals("A", shadowOf(app).nextStartedService.getParcelableExtra<FNData>(INTENT_COMMAND_NDATA)!!.title)
        // Tapping the last entry opens its game and empties the queue. Once the looper runs, the
        // bubble is detached and firstOpen is true again.
        touch(icon, MotionEvent.ACTION_DOWN to 60f, MotionEvent.ACTION_UP to 60f)
        assertEquals("castle-siege", started().getStringExtra("gUrl"))
        assertTrue(nList.isEmpty())
        idle()
        assertFalse(WIrootView.isAttachedToWindow)
        assertTrue(firstOpen)
    }

    private fun tapGames(rv: RecyclerView): List<Intent> {
        // The list is measured and laid out by hand so that its view holders exist. Each row's
        // clISGP view is then clicked in order, and the activity it started is collected.
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000)
        return games.indices.map { rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.clISGP).performClick(); started() }
    }

    private fun checkGames(opened: List<Intent>) {
        // Each tag has its own launch: [game] puts the id in gUrl, [url] views the address, [frag]
        // names the fragment in frag, and [app] opens MainActivity with no gUrl.
        assertEquals("castle-siege", opened[0].getStringExtra("gUrl"))
        assertEquals("https://games.example/c", opened[1].dataString)
        assertEquals("navigation_games", opened[2].getStringExtra("frag"))
        assertEquals(MainActivity::class.java.name, opened[3].component!!.className)
        assertNull(opened[3].extras?.getString("gUrl"))
    }

    @Test
    fun gamesWindowOpensWithItsGamesAndATapRunsTheirAction() {
        // onWindowClick on a [YTvg] entry starts the YouTube app for v1 and opens a games window
        // that lists the entry's links. The channel id is recorded in Constants.PUB.
        Window(app, nData = data("G", "[YTvg]v1")).onWindowClick()
        assertEquals("vnd.youtube:v1", started().dataString)
        val window = windows().last { it.findViewById<View>(R.id.wg_rv) != null }
        assertEquals(games.size, window.findViewById<RecyclerView>(R.id.wg_rv).adapter!!.itemCount)
        checkGames(tapGames(window.findViewById(R.id.wg_rv)))
        assertEquals("fl_games", Constants.PUB)
    }

    @Test
    fun videoWindowOpensThePlayerWithItsGames() {
        Window(app, nData = data("V", "[YTVideo]v2")).onWindowClick()
        val window = windows().last { it.findViewById<View>(R.id.vl_rv) != null }
        // A [YTVideo] entry loads a player page for id v2 into the window's WebView.
        assertEquals("https://media.example/videos/watch.php?v=v2",
            shadowOf(window.findViewById<WebView>(R.id.vl_wvPlayer)).lastLoadedUrl)
        checkGames(tapGames(window.findViewById(R.id.vl_rv)))
    }

    @Test
    fun playerReloadsOnlyForItsOwnPageAndNotWithoutEnd() {
        Window(app, nData = data("V", "[YTVideo]v2")).onWindowClick()
        val wv = windows().last { it.findViewById<View>(R.id.vl_rv) != null }.findViewById<WebView>(R.id.vl_wvPlayer)
        val offline = object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "offline" }
        fun fail(main: Boolean): Boolean { // true when the error reloaded the page
            // Clearing the shadow's lastUrl lets the check below see whether this error caused a
            // new load.
            ReflectionHelpers.setField(shadowOf(wv), "lastUrl", null)
            shadowOf(wv).webViewClient.onReceivedError(wv, object : WebResourceRequest {
                override fun getUrl() = Uri.parse(wv.url)
                override fun isForMainFrame() = main
                override fun isRedirect() = false
                override fun hasGesture() = false
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>() }, offline)
            // The error is followed by onPageFinished for the same URL, and a reload from either
            // callback leaves lastLoadedUrl set.
            shadowOf(wv).webViewClient.onPageFinished(wv, wv.url)
            return shadowOf(wv).lastLoadedUrl != null
        }
        assertFalse(fail(false)) // a part of the page failing
        assertEquals(View.VISIBLE, wv.visibility)
        // Main-frame errors reload three times and then stop, after which the player is hidden. A
        // subresource error never reloads.
        assertEquals(listOf(true, true, true, false, false), (1..5).map { fail(true) })
        assertEquals(View.GONE, wv.visibility)
    }
}
