/*
 * Runs a foreground service that shows one ongoing high-priority notification and carries out
 * commands passed in the INTENT_COMMAND extra. onStartCommand reads the command and any FNData,
 * and stores data in top-level variables (FNDATA_VAR, INTENT_COMMAND_bA_VAR, window) that later
 * starts read back. It then calls showNotification, which builds PendingIntents pointing back at
 * this service and calls startForeground. Taps on the notification therefore come back as new
 * onStartCommand calls carrying EXIT, WINDOW, OPEN_WINDOW or OPEN_APP_FRAG. Whether a tap leads to
 * the window or app path or to PermissionActivity depends on drawOverOtherAppsEnabled when the
 * notification is built.
 */
package com.prideVan.pridevan.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.prideVan.pridevan.R
import com.prideVan.pridevan.model.FNData
import com.prideVan.pridevan.ui.PermissionActivity
import com.prideVan.pridevan.util.drawOverOtherAppsEnabled
import com.prideVan.pridevan.util.intentApplicationInForeground
import com.prideVan.pridevan.util.startPermissionActivity
import com.prideVan.pridevan.windows.Window
import com.prideVan.pridevan.windows.nList

internal const val NOTIFICATION_CHANNEL_GENERAL: String =
    "games_floating_notifications"
/**
 * These request codes keep the service PendingIntents apart. They all target this same component
 * and differ only in extras, which PendingIntent matching ignores. Two intents sharing a code
 * would be treated as one, and FLAG_UPDATE_CURRENT would overwrite its extras.
 */
internal const val CODE_FOREGROUND_SERVICE: Int = 1
internal const val CODE_EXIT_INTENT: Int = 2
internal const val CODE_WINDOW_INTENT: Int = 3
internal const val CODE_OPEN_WINDOW_INTENT: Int = 4
private const val CODE_OPEN_APP_INTENT: Int = 5
internal const val CODE_OPEN_APP_FRAG_INTENT: Int = 6
const val INTENT_COMMAND = "com.prideVan.pridevan.COMMAND"
const val INTENT_COMMAND_EXIT = "EXIT"
const val INTENT_COMMAND_WINDOW = "WINDOW"
const val INTENT_COMMAND_OPEN_WINDOW = "OPEN_WINDOW"
const val INTENT_COMMAND_ND = "com.prideVan.pridevan.nD"
const val INTENT_COMMAND_NDATA = "com.prideVan.pridevan.nData"
const val INTENT_COMMAND_OPEN_APP = "OPEN_APP"
const val INTENT_COMMAND_OPEN_APP_FRAG = "OPEN_APP_FRAG"
const val INTENT_COMMAND_bA = "bAction"
val FAFN = "FloatingNotifications"
private var NN = 3
private var NC = 0
/**
 * These are process-wide variables shared between service starts and the notification intents.
 * They live only as long as the process does.
 */
var INTENT_COMMAND_bA_VAR: String? = null
var FNDATA_VAR: FNData? = null
/**
 * This is lateinit, so reading it before the WINDOW branch assigns it throws. The OPEN_WINDOW
 * branch reads it and checks only that nList is not empty.
 */
lateinit var window: Window

class FloatingService : Service() {

    private lateinit var analytics: FirebaseAnalytics

    /**
     * stopForeground(true) removes the ongoing notification before stopSelf ends the service.
     */
    private fun stopService() {
        stopForeground(true)
        stopSelf()
    }

    /**
     * Every parameter defaults to null, and each null falls back to an app string or the general
     * channel. n is used only when des is null.
     */
    fun showNotification(
        title: String? = null,
        n: Int? = null,
        des: String? = null,
        icon: String? = null,
        bAction: String? = null,
        nData: FNData? = null,
        chid: String? = null
    ) {
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        val stopActionIntent = Intent(this, FloatingService::class.java).apply {
            putExtra(INTENT_COMMAND, INTENT_COMMAND_EXIT)
        }
        val windowActionIntent = Intent(this, FloatingService::class.java).apply {
            putExtra(INTENT_COMMAND, INTENT_COMMAND_WINDOW)
        }
        val openWindowActionIntent = Intent(this, FloatingService::class.java).apply {
            putExtra(INTENT_COMMAND, INTENT_COMMAND_OPEN_WINDOW)
        }
        // The bA value goes into INTENT_COMMAND_bA_VAR, not into an extra, so the OPEN_APP_FRAG
        // handler sees whichever bAction was passed last.
        fun openAppActionIntent(bA: String): Intent {
            return Intent(this, FloatingService::class.java).apply {
                putExtra(INTENT_COMMAND, INTENT_COMMAND_OPEN_APP_FRAG)
                INTENT_COMMAND_bA_VAR = bA
            }
        }
        val pendingIntentExit =
            PendingIntent.getService(
                this,
                CODE_EXIT_INTENT,
                stopActionIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        val pendingIntentOpenWindow =
            PendingIntent.getService(
                this,
                CODE_WINDOW_INTENT,
                windowActionIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        val pendingIntentWindow =
            PendingIntent.getService(
                this,
                CODE_OPEN_WINDOW_INTENT,
                openWindowActionIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        val pendingIntentFApp = if (bAction != null)
            PendingIntent.getService(
                this,
                CODE_OPEN_APP_FRAG_INTENT,
                openAppActionIntent(bAction),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        else null
        // This intent is the fallback tap target when overlay drawing is not allowed. It attaches
        // FNDATA_VAR only when that data is set.
        val ndIntent = Intent(this, PermissionActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            if (FNDATA_VAR != null) {
                putExtra(INTENT_COMMAND_NDATA, FNDATA_VAR)
            }
            putExtra(INTENT_COMMAND_ND, true)
            putExtra("src", "notification")
        }
        val ndPendingIntent = PendingIntent.getActivity(
            this, 0, ndIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // If Android Oreo, create a notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Oreo and later a notification needs a channel. The channel name comes from chid
            // with underscores turned into spaces, so "game_alerts" becomes "game alerts". Any
            // failure here is swallowed.
            try {
                val notificationChannel = NotificationChannel(
                    chid ?: NOTIFICATION_CHANNEL_GENERAL,
                    chid?.replace("_", " ") ?: getString(R.string.FS_notification_channel_general),
                    NotificationManager.IMPORTANCE_HIGH
                ).apply {
                    enableLights(false)
                    setShowBadge(false)
                    enableVibration(false)
                    setSound(null, null)
                    lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                }
                notificationManager.createNotificationChannel(notificationChannel)
            } catch (_: Exception) {
            }
        }
        val notificationBuilder =
            NotificationCompat.Builder(this, chid ?: NOTIFICATION_CHANNEL_GENERAL)
        notificationBuilder.setTicker(null)
        notificationBuilder.setContentTitle(title ?: getString(R.string.app_name))
        // des takes priority. Otherwise the count comes first: n = 3 gives "3 " followed by the
        // label, and a null n gives leading blanks.
        notificationBuilder.setContentText(
            des ?: "${n ?: " "} ${getString(R.string.FS_notification_text)}"
        )
        notificationBuilder.setAutoCancel(false)
        notificationBuilder.setOngoing(true)
        notificationBuilder.setWhen(System.currentTimeMillis())
        notificationBuilder.setSmallIcon(R.drawable.ic_text_pridevan)
        notificationBuilder.priority = NotificationCompat.PRIORITY_HIGH
        // With overlay drawing allowed, the tap uses pendingIntentFApp when bAction was given, or
        // else the OPEN_WINDOW intent. Without it, the tap opens PermissionActivity.
        notificationBuilder.setContentIntent(if (drawOverOtherAppsEnabled(this))
            pendingIntentFApp ?: pendingIntentWindow
        else ndPendingIntent
        )
        notificationBuilder.setFullScreenIntent(if (drawOverOtherAppsEnabled(this))
            pendingIntentFApp ?: pendingIntentWindow
        else ndPendingIntent,
            true
        )
        // Action buttons are added only when bAction is present, so plain notifications have
        // neither the now button nor the exit button.
        if (bAction != null) {
            notificationBuilder.addAction(
                NotificationCompat.Action(
                    0,
                    getString(R.string.FS_notification_now),
                    pendingIntentFApp
                )
            )
            notificationBuilder.addAction(
                NotificationCompat.Action(
                    0,
                    getString(R.string.FS_notification_exit),
                    pendingIntentExit
                )
            )
        }
        // Reusing CODE_FOREGROUND_SERVICE as the id means each call replaces the single
        // notification instead of adding another.
        startForeground(CODE_FOREGROUND_SERVICE, notificationBuilder.build())
    }

    /**
     * The order matters. Incoming notification data is stored, shown and logged first, and only
     * then are command branches checked. Each branch is a separate if, so one start can both show
     * data and run a command.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val intentAction = intent?.getStringExtra(INTENT_COMMAND)
        val nD = intent?.getBooleanExtra(INTENT_COMMAND_ND, false) ?: false
        val nData: FNData? =
            if (nD) intent?.getParcelableExtra<FNData>(INTENT_COMMAND_NDATA) else null
        if (nData != null)
            // Only an intent carrying notification data replaces the stored data; other commands
            // and a sticky restart's null intent keep it.
            FNDATA_VAR = nData
        if (nData != null)
            showNotification(
                title = nData.nTitle,
                des = nData.nDes,
                icon = nData.nIcon,
                chid = nData.channel_id
            )
        // The event is logged under FAFN, and its "received" parameter is set only when
        // nData.title is non-null.
        analytics = Firebase.analytics
        if (nData != null)
            analytics.logEvent(FAFN, ParametersBuilder().apply {
                nData.title?.let { param("received", it) }
            }.bundle)
        // Returning START_NOT_STICKY after stopping keeps the system from restarting the service.
        if (intentAction == INTENT_COMMAND_EXIT) {
            stopService()
            return START_NOT_STICKY
        }
        // OPEN_APP reads its FNData whether or not nD is set. It uses the title, message, icon and
        // bAction fields, and passing bAction gives the notification its buttons.
        if (intentAction == INTENT_COMMAND_OPEN_APP && intent != null) {
            val intentNData = intent.getParcelableExtra<FNData>(INTENT_COMMAND_NDATA)
            if (intentNData != null) {
                showNotification(
                    title = intentNData.title,
                    des = intentNData.message,
                    icon = intentNData.icon,
                    bAction = intentNData.bAction,
                    chid = intentNData.channel_id
                )
            }
        }
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a Service
        // context.
        if (intentAction == INTENT_COMMAND_OPEN_APP_FRAG) {
            if (INTENT_COMMAND_bA_VAR != null)
                startActivity(
                    intentApplicationInForeground(
                        this, INTENT_COMMAND_bA_VAR!!, "frag", "[frag]"
                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )

        }
        // Without overlay permission, the stored FNDATA_VAR is handed to the permission screen so
        // the data survives the detour.
        if (intentAction == INTENT_COMMAND_OPEN_WINDOW) {
            if (!drawOverOtherAppsEnabled(this)) {
                startPermissionActivity(this, FNDATA_VAR, true)
            } else {

                // The notification is refreshed from the last entry in nList, with the list size
                // as its count. That count shows only when the last entry's nDes is null.
                if (nList.isNotEmpty())
                    window.onWindowClick()
                if (nList.isNotEmpty())
                    showNotification(
                        title = nList.last().nTitle,
                        n = nList.size,
                        des = nList.last().nDes,
                        icon = nList.last().nIcon,
                        chid = nList.last().channel_id
                    )
            }
        }
        // Without permission, FNDATA_VAR is overwritten even when nData is null. With permission,
        // a window opens only if the intent set nD.
        if (intentAction == INTENT_COMMAND_WINDOW) {
            if (!drawOverOtherAppsEnabled(this)) {
                FNDATA_VAR = nData
                startPermissionActivity(this, nData, nD)
            } else if (nD)
                nData?.let {
                    try {
                        showNotification(
                            title = it.nTitle,
                            n = nList.size,
                            des = it.nDes,
                            icon = it.nIcon,
                            chid = it.channel_id
                        )
                        // This replaces the global window reference. An exception thrown here is
                        // swallowed, so a failure leaves the earlier window assigned.
                        window = Window(this, nData = it)
                    } catch (_: Exception) {
                    }
                }
        }
        // START_STICKY lets the system restart the service with a null intent. Every branch above
        // then falls through, and the stored globals are left unchanged.
        return START_STICKY
    }

    override fun onBind(intent: Intent): IBinder? = null
}
