/*
 * Receives Firebase Cloud Messaging data messages and acts only on those whose "versions" field
 * contains one app version string. The "nType" field picks the path: "f" turns the data map into
 * JSON and parses it as FNData, then either queues FNWorker with the raw JSON on Android 12+ or
 * starts the floating service; "n" builds a system notification through setUpFirebaseNotification,
 * which creates channels, loads images, adds buttons and posts it. Each tap target comes from
 * pendingIntent, which maps an action string's prefix to an Intent and logs an analytics event
 * with the message title. The FCM token lives in SharedPreferences through the companion object.
 */
package com.prideVan.pridevan.services

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.prideVan.pridevan.R
import com.prideVan.pridevan.model.FNData
import com.prideVan.pridevan.ui.MainActivity
import com.prideVan.pridevan.util.startFloatingService
import com.prideVan.pridevan.worker.FNWorker
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlin.random.Random

/**
 * FireBase Notifications Service
 */

class FirebaseService : FirebaseMessagingService() {
    /**
     * Assigned at the start of onMessageReceived. setUpFirebaseNotification and pendingIntent both
     * log through it, so they must only run after that assignment.
     */
    private lateinit var  analytics : FirebaseAnalytics
    /**
     * Reset for each message and read by every analytics event. When the message has no title it
     * holds the text "null", because toString is called on a missing map value.
     */
    lateinit var title : String
    val TAG = "NotificationService"

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        // Goes through the companion setter. If sharedPref has not been assigned yet, the new
        // token is silently dropped.
        token = newToken
    }


    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // Must come before the nType branches, because the "n" path reaches pendingIntent, which
        // uses analytics.
        analytics = Firebase.analytics
        title = message.data["title"].toString()
        Log.d(TAG, "onMessageReceived: ${message.priority}")

        // A missing field becomes "null" and fails this test. The check is a plain substring
        // match, so a list such as "2.3.51,2.3.52" also passes.
        if (message.data["versions"].toString().contains("2.3.52")) {
            // Any other nType value, or none at all, leaves the message unhandled.
            when (message.data["nType"]) {
                "f" -> {
                    // Turn the data map into JSON for FNData; a value written as a list, ['a','b']
                    // or ["a","b"], becomes a JSON array and every other value a JSON string.
                    val payload = JsonObject(message.data.mapValues { (_, value) ->
                        val v = value.replace("\\/", "/")
                        // The backreference makes the closing quote match the opening one. For
                        // example, "['a','b']" gives quote ' and body a','b. Splitting on "','"
                        // then yields ["a","b"]. Text such as "[]" or "[a]" does not match and
                        // stays a string.
                        val list = Regex("""\[(['"])(.*)\1]""").matchEntire(v)
                        if (list == null) JsonPrimitive(v)
                        else JsonArray(list.groupValues[2].split(list.groupValues[1] + "," + list.groupValues[1]).map { JsonPrimitive(it) })
                    }).toString()
                    // This throws if a key is not a field of FNData or a list field is sent as
                    // plain text.
                    val nData = Json.decodeFromString<FNData>(payload)
                    Log.d("TE", nData.toString())

                    // Applies only from API 31. Below that, every "f" message goes to
                    // startFloatingService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // On Android 12+ untimed or [OC] notifications go to the worker
                        val time = message.data["time"]
                        // A message with no "time" key, or one whose time contains "[OC]", goes to
                        // the worker. Any other time falls through to the floating service below.
                        if (time == null || time.contains("[OC]")) {
                            FNWorker.TAG = "t2"
                            // The worker gets the JSON string rather than FNData, because
                            // WorkManager input Data holds only primitives and strings. The worker
                            // has to decode it again.
                            val workerRequest = OneTimeWorkRequest.Builder(FNWorker::class.java)
                                .setInputData(
                                    workDataOf(
                                        "nData" to payload,
                                    )
                                )
                                .addTag("BACKUP_WORKER_TAG")
                                .build()
                            WorkManager.getInstance(this).enqueue(workerRequest)
                            // Returning here keeps a queued message from also opening the floating
                            // window.
                            return
                        }
                    }
                    // Passes both the parsed FNData and its raw JSON form.
                    startFloatingService(INTENT_COMMAND_WINDOW, nData, true, payload)
                }
                "n" -> setUpFirebaseNotification(message)
            }
        }
    }

    private fun setUpFirebaseNotification(message: RemoteMessage) {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // A random id means each post adds a new notification instead of replacing the last one,
        // unless two ids happen to match.
        val notificationId = Random.nextInt()

        // Channels exist only from API 26. On older versions the builder ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // 26
            createNotificationChannel(notificationManager, message)
        }

        // A message without "channel_id" throws here. On API 26+ it has already thrown inside
        // createNotificationChannel.
        val notificationBuilder = NotificationCompat.Builder(this, message.data["channel_id"]!!)
            .setSmallIcon(R.drawable.ic_text_pridevan)
            .setContentTitle(message.data["title"])
            .setContentText(message.data["message"])
            .setAutoCancel(true)
            .setContentIntent(message.data["defaultAction"]?.let { pendingIntent(it) })


        // loadImages blocks on Glide futures, which Glide does not allow on the main thread;
        // onMessageReceived runs on a background thread. Any load failure is swallowed, and the
        // notification is posted without images.
        try {
            loadImages(message, notificationBuilder)
        } catch (e: Exception) {
        }

        // Buttons are added after the images, so they attach to the same builder before build.
        actionButton(message, notificationBuilder)

        notificationManager.notify(notificationId, notificationBuilder.build())
        analytics.logEvent("notifications") {
            param("received", title)
        }
    }

    private fun createNotificationChannel(notificationManager: NotificationManager, message: RemoteMessage) {
        // The six preset channels are always recreated. The message's own channel is added as
        // well. If its id matches a preset, put replaces that entry. For example, "top_games" gets
        // the name "top games" and the description "top_games".
        val notificationChannels = hashMapOf<String, MutableList<String>?>(
            "new_games" to mutableListOf("New Games", "new_games"),
            "coming_games" to mutableListOf("Coming Games", "coming_games"),
            "best_games" to mutableListOf("Best Games", "best_games"),
            "pre-register_games" to mutableListOf("Pre Register Games", "pre-register_games"),
            "top_games" to mutableListOf("Top Games", "top_games"),
            "top_10_games" to mutableListOf("Top 10 Games", "top_10_games")
        ).apply {
            val channelId = message.data["channel_id"]!!
            put(channelId, mutableListOf(channelId.replace("_", " "), channelId))
        }

        // HashMap key order is unspecified, so channels may be registered in any order.
        for (notificationChannel in notificationChannels.keys) {
            val channel = NotificationChannel(
                notificationChannel,
                notificationChannels[notificationChannel]?.get(0),
                NotificationManager.IMPORTANCE_HIGH
            )

            channel.description = notificationChannels[notificationChannel]?.get(1)
            channel.enableLights(true)
            channel.lightColor = Color.BLUE

            // A failure is swallowed for that channel only, so the rest are still created.
            try {
                notificationManager.createNotificationChannel(channel)
                Log.d(TAG, "create notification channel ( ${notificationChannels[notificationChannel]?.get(0)} ) is done")
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Loads the large icon first and the big picture second, one after the other. If the icon load
     * throws, the exception leaves this method and the big picture is never tried.
     */
    private fun loadImages(message: RemoteMessage, notification: NotificationCompat.Builder) {
        val largeIcon = message.data["largeIcon"]
        val bigPicture = message.data["bigPicture"]
        var future1: FutureTarget<Bitmap>? = null
        var future2: FutureTarget<Bitmap>? = null
        if (largeIcon != null) {
            // submit().get() blocks until the bitmap arrives or the load fails.
            future1 = Glide.with(this)
                .asBitmap()
                .load(largeIcon)
                .submit()
            try {
                val bitmap = future1.get()
                notification.setLargeIcon(bitmap)
            } finally {
                // The finally block clears the Glide target whether or not get succeeded.
                Glide.with(this).clear(future1)
            }
        }

        if (bigPicture != null) {
            future2 = Glide.with(this)
                .asBitmap()
                .load(bigPicture)
                .submit()
            try {
                val bitmap = future2.get()
                // With no separate large icon, the big picture is used both as the icon and as the
                // expanded image.
                if (largeIcon == null) {
                    notification.setLargeIcon(bitmap)
                        .setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap))
                } else {
                    notification.setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap))
                }
            } finally {
                Glide.with(this).clear(future2)
            }
        }
    }

    /**
     * Checks slots B1 to B5 in order, and each slot is independent, so a missing B2 does not stop
     * B3. A title without a matching action gives a button with no intent. The icon id 0 means the
     * button has no icon.
     */
    private fun actionButton(message: RemoteMessage, notification: NotificationCompat.Builder) {

        message.data["B1_Title"]?.let {
            notification.addAction(
                0,
                it,
                message.data["B1_Action"]?.let { it1 -> pendingIntent(it1) },
            )
        }

        message.data["B2_Title"]?.let {
            notification.addAction(
                0,
                it,
                message.data["B2_Action"]?.let { it1 -> pendingIntent(it1) },
            )
        }

        message.data["B3_Title"]?.let {
            notification.addAction(
                0,
                it,
                message.data["B3_Action"]?.let { it1 -> pendingIntent(it1) },
            )
        }

        message.data["B4_Title"]?.let {
            notification.addAction(
                0,
                it,
                message.data["B4_Action"]?.let { it1 -> pendingIntent(it1) },
            )
        }

        message.data["B5_Title"]?.let {
            notification.addAction(
                0,
                it,
                message.data["B5_Action"]?.let { it1 -> pendingIntent(it1) },
            )
        }
    }

    /**
     * The action prefix chooses the target: "[videoYT]" opens the YouTube app, "[game]" opens the
     * game in MainActivity, "[app]" or "app" opens MainActivity, and any other text is opened as a
     * URL.
     */
    private fun pendingIntent(action: String): PendingIntent {
        var intent = Intent(this, MainActivity::class.java)
            .putExtra("gUrl", action.replace("[game]", ""))

        // Branches are tested top to bottom, and the first match wins. An action holding both
        // "[videoYT]" and "[game]" is treated as a video. For example, "[videoYT]abc123" opens
        // vnd.youtube:abc123.
        when {
            action.contains("[videoYT]") -> {
                analytics.logEvent("notifications") {
                    param("video", title)
                }
                intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("vnd.youtube:${action.replace("[videoYT]", "")}")
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            action.contains("[game]") -> {
                analytics.logEvent("notifications") {
                    param("game", title)
                }
                // For "[game]my-slug", the returned intent carries gUrl "my-slug".
                intent = applicationInForeground(action)
            }
            action.contains("[app]") -> {
                analytics.logEvent("notifications") {
                    param("app", title)
                }
                intent = Intent(this, MainActivity::class.java)
            }
            // Only the bare "app" action opens the app; a URL with "app" in it goes to the URL
            // branch.
            action == "app" -> {
                analytics.logEvent("notifications") {
                    param("app", title)
                }
                intent = Intent(this, MainActivity::class.java)
            }
            else -> {
                analytics.logEvent("notifications") {
                    param("url", title)
                }
                // Only the "[url]" marker is removed. Any other text goes to Uri.parse unchanged.
                intent = Intent(Intent.ACTION_VIEW, Uri.parse(action.replace("[url]", "")))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
        }

        // The request code follows the action, so buttons whose Intents match apart from their
        // extras (e.g. "[game]" and "[app]") keep separate records under FLAG_UPDATE_CURRENT.
        return PendingIntent.getActivity(
            this,
            action.hashCode(),
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Reads only the first entry of runningAppProcesses. It compares that entry's name with
     * packageName, ignoring case, and checks for foreground importance.
     */
    private fun applicationInForeground(option: String): Intent {
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningAppProcessInfo = activityManager.runningAppProcesses

        return if (runningAppProcessInfo[0].processName.equals(packageName, true) &&
            runningAppProcessInfo[0].importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            // In either state the game goes in the launch intent, so it opens only when the user
            // taps.
            Intent(this, MainActivity::class.java)
                .putExtra("gUrl", option.replace("[game]", ""))
        } else {
            Intent(this, MainActivity::class.java)
                .putExtra("gUrl", option.replace("[game]", ""))
        }
    }

    /**
     * Shared by every instance of the service. sharedPref must be assigned elsewhere before the
     * token can be stored or read.
     */
    companion object {
        var sharedPref: SharedPreferences? = null

        var token: String?
            get() {
                // Returns null while sharedPref is unset, and "" when no token has been saved yet.
                return sharedPref?.getString("token", "")
            }
            set(value) {
                // apply writes to disk asynchronously, so a read made right after sees the
                // in-memory value.
                sharedPref?.edit()?.putString("token", value)?.apply()
            }
    }
}
