/*
 * Feeds FCM data messages into FirebaseService and checks what each message type produces. Type n
 * posts a notification whose buttons carry tagged actions. Type f with a plain time starts
 * FloatingService with the parsed FNData, while type f with no time or an [OC] time goes to a
 * WorkManager job. Messages for another version, with no versions, or of an unknown type are
 * dropped. The FNWorker tests show the worker's two outcomes: opening MainActivity when overlays
 * are allowed, and posting an ongoing notification otherwise.
 */
package com.prideVan.pridevan.services

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import com.google.firebase.messaging.RemoteMessage
import com.prideVan.pridevan.TestApp
import com.prideVan.pridevan.model.FNData
import com.prideVan.pridevan.ui.MainActivity
import com.prideVan.pridevan.windows.closed
import com.prideVan.pridevan.windows.firstOpen
import com.prideVan.pridevan.windows.nList
import com.prideVan.pridevan.worker.FNWorker
import com.prideVan.pridevan.worker.MyWorker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each access asks the current application for the service.
     */
    private val nm get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * A type f message as FCM delivers it: every value is a string, and the lists are
     * single-quoted bracketed text that the service must parse into real lists.
     */
    private val fData = mapOf("versions" to "['2.3.52']", "nType" to "f", "channel_id" to "fl_games",
        "nTitle" to "New bubble", "nDes" to "Tap me", "nWindowAction" to "[game]castle-siege", "topic" to "all",
        "gIcons" to "['https://img.example/a.png','https://img.example/b.png']", "gLinks" to "['[game]a','[url]https://b.example/x']")

    @Before
    fun setUp() {
        TestApp.start()
    }

    @After
    fun tearDown() {
        // Resets the bubble globals that a type f push may have changed.
        nList.clear(); firstOpen = true; closed = true
        ShadowSettings.setCanDrawOverlays(false)
    }

    private fun push(data: Map<String, String>) {
        // Each push gets a fresh service, driven directly through onMessageReceived. The idle then
        // runs anything the handler posted to the main thread.
        val service = Robolectric.buildService(FirebaseService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("x@fcm.googleapis.com").setData(data).build())
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun Notification.title() = extras.getCharSequence(Notification.EXTRA_TITLE).toString()
    /**
     * Recovers the Intent that a notification button's PendingIntent was built from.
     */
    private fun Notification.Action.target(): Intent = shadowOf(actionIntent).savedIntent

    @Test
    fun typeNPostsNotificationWithTaggedButtons() {
        // the push arrives while the app is in the background
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(ActivityManager.RunningAppProcessInfo(
            app.packageName, 1, null).apply { importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED }))
        // The five buttons cover each action form: a [videoYT] id, a [game] id, [app], a [url]
        // store link and a bare https address. The large icon points at an unreachable port, and
        // the single() check shows the notification still posts without it.
        push(mapOf("versions" to "['2.3.51','2.3.52']", "nType" to "n", "channel_id" to "top_games",
            "title" to "Castle Siege", "message" to "Out now", "largeIcon" to "http://127.0.0.1:1/i.png",
            "B1_Title" to "Watch", "B1_Action" to "[videoYT]abc123",
            "B2_Title" to "Play", "B2_Action" to "[game]castle-siege",
            "B3_Title" to "Open", "B3_Action" to "[app]",
            "B4_Title" to "Store", "B4_Action" to "[url]https://play.google.com/store/apps/details?id=x",
            "B5_Title" to "Site", "B5_Action" to "https://games.example/news"))
        val n = shadowOf(nm).allNotifications.single()
        assertEquals("top_games", n.channelId)
        assertTrue(nm.getNotificationChannel("top_games") != null)
        assertEquals("Castle Siege", n.title())
        assertEquals("Out now", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(listOf("Watch", "Play", "Open", "Store", "Site"), n.actions.map { it.title.toString() })
        // [videoYT]abc123 becomes a vnd.youtube:abc123 view intent.
        assertEquals("vnd.youtube:abc123", n.actions[0].target().dataString)
        assertEquals(MainActivity::class.java.name, n.actions[1].target().component!!.className)
        assertEquals("castle-siege", n.actions[1].target().getStringExtra("gUrl"))
        assertEquals(MainActivity::class.java.name, n.actions[2].target().component!!.className)
        // Intents equal but for extras must not share one record (a device replaces its extras)
        assertNotEquals(n.actions[1].actionIntent, n.actions[2].actionIntent)
        // a store link holds "app" but is still a URL
        assertEquals(Intent.ACTION_VIEW, n.actions[3].target().action)
        assertEquals("https://play.google.com/store/apps/details?id=x", n.actions[3].target().dataString)
        // Untagged text is taken as a URL as it stands.
        assertEquals("https://games.example/news", n.actions[4].target().dataString)
    }

    @Test
    fun gameButtonInTheForegroundOpensTheGameOnlyWhenTapped() {
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(ActivityManager.RunningAppProcessInfo(
            app.packageName, 1, null).apply { importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND }))
        var sent = 0
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, i: Intent) { sent++ } }, IntentFilter("notification"))
        push(mapOf("versions" to "['2.3.52']", "nType" to "n", "channel_id" to "top_games", "title" to "Castle Siege",
            "B1_Title" to "Play", "B1_Action" to "[game]castle-siege"))
        // No local broadcast on "notification" is sent when the push arrives; the game is reached
        // only through the button's intent.
        assertEquals(0, sent)
        assertEquals("castle-siege", shadowOf(nm).allNotifications.single().actions[0].target().getStringExtra("gUrl"))
    }

    @Test
    fun messagesForOtherVersionsOrTypesAreDropped() {
        // Each of these is dropped in turn: a message listing only an older version, one with no
        // versions key, and one of unknown type x. None of them posts anything or starts a
        // service.
        push(mapOf("versions" to "['2.3.51']", "nType" to "n", "channel_id" to "top_games", "title" to "Old"))
        push(mapOf("nType" to "n", "channel_id" to "top_games", "title" to "None"))
        push(mapOf("versions" to "['2.3.52']", "nType" to "x", "channel_id" to "top_games", "title" to "Other"))
        assertTrue(shadowOf(nm).allNotifications.isEmpty())
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun typeFWithTimeStartsTheFloatingWindow() {
        // A plain number for time sends the message straight to FloatingService as a WINDOW
        // command with the data attached.
        push(fData + ("time" to "20"))
        val started = shadowOf(app).nextStartedService
        assertEquals(FloatingService::class.java.name, started.component!!.className)
        assertEquals("WINDOW", started.getStringExtra(INTENT_COMMAND))
        assertTrue(started.getBooleanExtra(INTENT_COMMAND_ND, false))
        val data = started.getParcelableExtra<FNData>(INTENT_COMMAND_NDATA)!!
        assertEquals("New bubble", data.nTitle)
        assertEquals("[game]castle-siege", data.nWindowAction)
        // The quoted list texts come back as real lists, and versions comes back as ["2.3.52"].
        assertEquals(listOf("https://img.example/a.png", "https://img.example/b.png"), data.gIcons)
        assertEquals(listOf("[game]a", "[url]https://b.example/x"), data.gLinks)
        assertEquals(listOf("2.3.52"), data.versions)
    }

    @Test
    fun typeFValuesMayHoldCommasAndEquals() {
        // Commas and equals signs inside values, including inside a list item, must survive
        // parsing, so the parser cannot split the message on those characters.
        push(fData + ("time" to "20") + ("nDes" to "Tap, win = fun") + ("gLinks" to "['[game]a','[url]https://b.example/x?a=1, 2']"))
        val data = shadowOf(app).nextStartedService.getParcelableExtra<FNData>(INTENT_COMMAND_NDATA)!!
        assertEquals("Tap, win = fun", data.nDes)
        assertEquals(listOf("[game]a", "[url]https://b.example/x?a=1, 2"), data.gLinks)
    }

    @Test
    fun typeFUntimedOrOCGoesToTheWorker() {
        // A synchronous executor makes enqueued work run to completion inside push, so the work
        // states can be read at once.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        push(fData)
        // Both the untimed message and the one whose time starts with [OC] are queued under
        // BACKUP_WORKER_TAG, and neither starts the service.
        push(fData + ("time" to "[OC]20"))
        val runs = WorkManager.getInstance(app).getWorkInfosByTag("BACKUP_WORKER_TAG").get()
        assertEquals(listOf(WorkInfo.State.SUCCEEDED, WorkInfo.State.SUCCEEDED), runs.map { it.state })
        assertNull(shadowOf(app).nextStartedService)
        // overlays not allowed: the worker posted its notification
        assertEquals("New bubble", shadowOf(nm).getNotification(1).title())
        // Closing the test database keeps WorkManager state from carrying into later tests.
        WorkManagerTestInitHelper.closeWorkDatabase()
    }

    /**
     * Builds the worker with the JSON entry under the input key nData.
     */
    private fun fnWorker(payload: String) = TestListenableWorkerBuilder.from(app, FNWorker::class.java)
        .setInputData(workDataOf("nData" to payload)).build() as FNWorker

    /**
     * The same kind of entry as fData, but in JSON with real arrays and [app] as the window
     * action.
     */
    private val payload = """{"channel_id":"fl_games","nTitle":"New bubble","nDes":"Tap me","nWindowAction":"[app]",""" +
        """"nType":"f","time":null,"topic":null,"versions":["2.3.52"]}"""

    @Test
    fun workerWithOverlayOpensTheAppWhichShowsTheWindow() {
        ShadowSettings.setCanDrawOverlays(true)
        // With overlays allowed, the worker posts nothing and starts MainActivity with the raw
        // JSON under foreg. Setting up MainActivity with that intent makes it send the WINDOW
        // command to FloatingService.
        assertEquals(ListenableWorker.Result.success(), fnWorker(payload).doWork())
        val open = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, open.component!!.className)
        assertEquals(payload, open.getStringExtra("foreg"))
        assertTrue(shadowOf(nm).allNotifications.isEmpty())
        Robolectric.buildActivity(MainActivity::class.java, open).setup()
        val started = shadowOf(app).nextStartedService
        assertEquals("WINDOW", started.getStringExtra(INTENT_COMMAND))
        assertEquals("New bubble", started.getParcelableExtra<FNData>(INTENT_COMMAND_NDATA)!!.nTitle)
    }

    @Test
    fun workerWithoutOverlayPostsAnOngoingNotificationThatOpensTheApp() {
        // Without overlays, the worker posts notification id 1 on the entry's channel. It is
        // ongoing, its tap opens MainActivity with the same foreg JSON, and nothing is started
        // right away.
        assertEquals(ListenableWorker.Result.success(), fnWorker(payload).doWork())
        val n = shadowOf(nm).getNotification(1)
        assertEquals("fl_games", n.channelId)
        assertEquals("Tap me", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertTrue(n.flags and Notification.FLAG_ONGOING_EVENT != 0)
        val tap = shadowOf(n.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        assertEquals(payload, tap.getStringExtra("foreg"))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun myWorkerSucceeds() {
        // MyWorker's doWork must report success when given no input.
        val worker = TestListenableWorkerBuilder.from(app, MyWorker::class.java).build() as MyWorker
        assertEquals(ListenableWorker.Result.success(), worker.doWork())
    }
}
