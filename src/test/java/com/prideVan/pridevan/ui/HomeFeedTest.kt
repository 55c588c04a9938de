/*
 * Robolectric tests of the home feed in MainActivity. Each test builds the activity and waits
 * until the games list holds its first page. It then drives the feed by dragging the list or by
 * setting the view model's values directly. Finally it reads back the list rows, the dialogs and
 * the switches that a response sets. The helpers texts and dialogTexts turn a dialog's view tree
 * into its strings, so a dialog counts as on screen only while dialogTexts is non-empty.
 */
package com.prideVan.pridevan.ui

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.prideVan.pridevan.Game
import com.prideVan.pridevan.GamesResponse
import com.prideVan.pridevan.R
import com.prideVan.pridevan.TestApp
import com.prideVan.pridevan.TestApp.waitFor
import com.prideVan.pridevan.util.Constants
import com.prideVan.pridevan.util.Resource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {
    @Before
    fun backend() {
        TestApp.start()
    }

    @After
    fun reset() {
        // Constants.AUTOF is process-wide and is cleared after each test.
        // aNewerVersionShowsTheUpdateDialog sets it to "true", while startShowsTheFirstPage
        // expects "false" from the catalogue. Without this reset, the order in which tests run
        // would decide their results.
        Constants.AUTOF = null
    }

    private fun start(): Pair<MainActivity, RecyclerView> {
        // setup() takes the activity through create, start and resume, and visible() attaches its
        // window, so the RecyclerView gets laid out and can bind rows.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rvHomeGames)
        // Returns only once the adapter has at least one row; a missing adapter counts as zero
        // rows.
        waitFor { (rv.adapter?.itemCount ?: 0) > 0 }
        return activity to rv
    }

    /**
     * Depth-first walk that gathers the text of every TextView, buttons and edit fields included
     * since they extend TextView; any other leaf view adds nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A null dialog, or one already dismissed, gives an empty list, which the tests take to mean
     * that no dialog is on screen.
     */
    private fun dialogTexts(d: Dialog?) = d?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView) }.orEmpty()

    // A finger drag upwards over the list
    private fun drag(rv: RecyclerView) {
        val t = SystemClock.uptimeMillis()
        val x = rv.width / 2f
        // Every event shares the down time t and an x at the middle of the list, and each event is
        // recycled right after it is dispatched.
        fun send(action: Int, y: Float, dt: Long) =
            MotionEvent.obtain(t, t + dt, action, x, y, 0).also { rv.dispatchTouchEvent(it); it.recycle() }
        send(MotionEvent.ACTION_DOWN, rv.height * 0.8f, 0)
        // With a height of 1000, the finger goes down at 800, then moves to 700, 600, and so on
        // down to 200, at steps of 100 ms. It lifts at 200 after 700 ms.
        for (i in 1..6) send(MotionEvent.ACTION_MOVE, rv.height * (0.8f - 0.1f * i), 100L * i)
        send(MotionEvent.ACTION_UP, rv.height * 0.2f, 700)
        waitFor { true }
    }

    @Test
    fun startShowsTheFirstPageOfTheHomeFeed() {
        val (activity, rv) = start()
        // The first page holds ten games.
        assertEquals(10, rv.adapter!!.itemCount)
        val first = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Castle Siege Online", first.findViewById<TextView>(R.id.tvGameName).text.toString())
        // the store label "Pre-register" is dropped from the tags
        assertEquals("Strategy • RPG", first.findViewById<TextView>(R.id.tvGameTags).text.toString())
        assertTrue(first.findViewById<TextView>(R.id.tvGameDescription).text.startsWith("Castle Siege Online "))
        // the catalogue's switches are taken over; its ver 30 asks for no update
        assertEquals("true", activity.adBLoad)
        assertEquals("true", activity.adILoad)
        assertEquals("false", Constants.AUTOF)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun scrollingToTheEndAppendsPagesUntilGameOneAndAnErrorShowsTheDialog() {
        val (activity, rv) = start()
        // Drags at most 30 times and stops as soon as more than the first ten rows are shown, so a
        // slow load does not need an exact number of drags.
        for (i in 1..30) {
            if (rv.adapter!!.itemCount > 10) break
            drag(rv)
        }
        // Then waits for paging to reach its full 15 rows, by which point the view model is on
        // page 3.
        waitFor { rv.adapter!!.itemCount == 15 }
        assertEquals(3, activity.viewModel.gamesPage)
        // the last game (id 1) ends the paging: more drags ask for no further page
        repeat(5) { drag(rv) }
        assertEquals(3, activity.viewModel.gamesPage)
        assertTrue(dialogTexts(ShadowDialog.getLatestDialog()).isEmpty())
        // a page past the end is answered 404; the error reaches the feed as a dialog
        activity.viewModel.getGames_2()
        waitFor { dialogTexts(ShadowDialog.getLatestDialog()).isNotEmpty() }
        val shown = dialogTexts(ShadowDialog.getLatestDialog())
        // The match ignores case, and the shown texts are passed as the failure message, so a
        // failing run prints what the dialog held.
        assertTrue(shown.toString(), shown.any { it.contains("Not Found", true) })
        // The error leaves the 15 rows that are already shown in place.
        assertEquals(15, rv.adapter!!.itemCount)
    }

    @Test
    fun aPageWithoutGamesShowsAnEmptyList() {
        val (activity, rv) = start()
        // Sets the response on the view model directly rather than through a request, so only the
        // screen's handling of an empty page is exercised.
        activity.viewModel.games.value = Resource.Success(GamesResponse(mutableListOf(), "ok", 0, 30, null, null, null, null))
        waitFor { rv.adapter!!.itemCount == 0 }
    }

    private fun postUpdate(activity: MainActivity) {
        val game = Game(99, "g-99", "none", "Update Game", "Dev", "A game.", listOf("RPG"), listOf("https://i/1.png"), "", "")
        // As the assertions in the update test show, the last three fields become adBLoad, adILoad
        // and AUTOF. The number 34 stands where the catalogue's pages carry 30, and with it the
        // update dialog appears.
        activity.viewModel.games.value = Resource.Success(
            GamesResponse(mutableListOf(game), "ok", 1, 34, "https://updates.example/pridevan", "user", "false", "true")
        )
        waitFor { dialogTexts(ShadowDialog.getLatestDialog()).isNotEmpty() }
    }

    @Test
    fun aNewerVersionShowsTheUpdateDialogWhoseButtonOpensItsUrl() {
        val (activity, _) = start()
        postUpdate(activity)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialogTexts(dialog).containsAll(listOf("Good News !!", "Update")))
        assertEquals("user", activity.adBLoad)
        assertEquals("false", activity.adILoad)
        assertEquals("true", Constants.AUTOF)
        // The intent started by the positive button takes its address from the response's fifth
        // field, as the check on dataString shows.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { true }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://updates.example/pridevan", intent.dataString)
    }

    @Test
    @Config(qualifiers = "fr")
    fun inOtherLanguagesTheUpdateDialogIsTranslated() {
        val (activity, _) = start()
        postUpdate(activity)
        // The "fr" qualifier loads French resources for the whole test, so both the title and the
        // button text come from them.
        assertTrue(dialogTexts(ShadowDialog.getLatestDialog()).containsAll(listOf("[fr] Good News !!", "[fr] update")))
    }

    @Test
    fun aShortDescriptionIsShownWhole() {
        val (_, rv) = start()
        val adapter = rv.adapter as com.prideVan.pridevan.adapters.GamesAdapter
        // Replaces the adapter's list through its differ, bypassing the view model. The row is
        // checked inside waitFor, so the test does not depend on when the new list is bound.
        adapter.differ.submitList(listOf(Game(1, "g-1", "none", "Storm Riders", "Dev", "A short racing game.", listOf("Racing"), listOf("https://media.example/1.png"), "", "")))
        waitFor { rv.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tvGameDescription)?.text?.startsWith("A short racing game.") == true }
    }
}
