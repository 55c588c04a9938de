/*
 * Runs as a WorkManager job that turns a JSON payload from its input data into either an activity
 * launched at once or a high-priority ongoing notification. doWork decodes the payload into FNData
 * and checks drawOverOtherAppsEnabled. When that check passes, the raw payload goes into an intent
 * that is started immediately. Otherwise the decoded fields feed showNotification, which builds
 * the tap intent from the same payload, registers a channel on API 26+ and posts the notification.
 */
package com.prideVan.pridevan.worker

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.prideVan.pridevan.R
import com.prideVan.pridevan.model.FNData
import com.prideVan.pridevan.util.drawOverOtherAppsEnabled
import com.prideVan.pridevan.util.intentApplicationInForeground
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

const val NOTIFICATION_CHANNEL_GENERAL = "games_floating_notifications"

var title = "t1"
var inputSFNData: String? = null
var FNDATA_VAR: FNData? = null

class FNWorker(context: Context, workerParams: WorkerParameters) : Worker(context,
    workerParams
){
    companion object {
        var TAG = "BackupWorker"
    }

    override fun doWork(): Result {
        // The payload stays with this run and is handed to showNotification for the tap intent;
        // when "nData" is missing, nothing is shown and the work still succeeds.
        val payload = inputData.getString("nData")
        payload?.let {
            // Malformed JSON throws here, before anything is launched or shown, so the run fails
            // instead of succeeding.
            val nData = Json.decodeFromString<FNData>(it)
            val isChatHead = drawOverOtherAppsEnabled(applicationContext)
            if(isChatHead) {
                val foregroundIntent = intentApplicationInForeground(
                    applicationContext,
                    it,
                    "foreg",""
                )
                // Starting an activity from the application context, rather than an Activity,
                // requires a new task.
                foregroundIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                ContextCompat.startActivity(applicationContext, foregroundIntent, null)
            }else{
                // The top-level variable keeps the most recently decoded data after this run ends.
                FNDATA_VAR = nData

                // The count 1 only appears when nDes is null, as the number in the fallback
                // content text.
                showNotification(nData.nTitle, 1, nData.nDes, nData.nIcon, chid = nData.channel_id, payload = it)
            }
        }

        return Result.success()
    }
    private fun showNotification(title: String?, n:Int?, des: String?, icon: String? ,bAction: String? = null, nData: FNData? = null,  chid: String?, payload: String? = null) {

        val mNotificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // A tap reopens with the full payload; without one, it falls back to a fixed
        // "[frag]navigation_games" target.
        val clickIntent = if(payload != null){
            intentApplicationInForeground(
                applicationContext,
                payload,
                "foreg","")
        }else{
            intentApplicationInForeground(
                applicationContext,
                "[frag]navigation_games",
                "frag", isChatHead =  "[frag]" )
        }

        clickIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        // FLAG_UPDATE_CURRENT lets the newest payload replace the extras of the earlier
        // request-code-0 PendingIntent, and Android 12+ requires a mutability flag.
        val PI_FLAGS =
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val pendingContentIntent =
            PendingIntent.getActivity(applicationContext, 0, clickIntent, PI_FLAGS)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                val channelId = chid ?: NOTIFICATION_CHANNEL_GENERAL
                // The readable name comes from the id, so "game_alerts" becomes "game alerts".
                val channelName = chid?.replace("_", " ")
                    ?: applicationContext.getString(R.string.FS_notification_channel_general)
                val importance = NotificationManager.IMPORTANCE_HIGH
                val notificationChannel = NotificationChannel(channelId, channelName, importance)
                notificationChannel.enableLights(false)
                notificationChannel.setShowBadge(false)
                notificationChannel.enableVibration(false)
                notificationChannel.setSound(null, null)
                notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                mNotificationManager.createNotificationChannel(notificationChannel)
            } catch (e: Exception) {
            }
        }

        // Uses the same id fallback as the channel above, so both refer to one channel.
        val mBuilder = NotificationCompat.Builder(applicationContext, chid ?: NOTIFICATION_CHANNEL_GENERAL)
        mBuilder.setTicker(null)
        mBuilder.setContentTitle(title ?: applicationContext.getString(R.string.app_name))


        // With des null and n = 1, the text is "1 " followed by the resource string; with n null,
        // it is a space, then a space.
        mBuilder.setContentText(des ?: "${n?:" "} ${applicationContext.getString(R.string.FS_notification_text)}")
        mBuilder.setAutoCancel(false)
        // Ongoing and not auto-cancelled, the notification stays until code cancels it.
        mBuilder.setOngoing(true)
        mBuilder.setWhen(System.currentTimeMillis())
        mBuilder.setSmallIcon(R.drawable.ic_text_pridevan)
        mBuilder.priority = Notification.PRIORITY_HIGH
        mBuilder.setContentIntent(pendingContentIntent)

        mBuilder.setFullScreenIntent(pendingContentIntent, true)
        // With a fixed id of 1, each new notification replaces the previous one.
        mNotificationManager.notify(1, mBuilder.build())
    }

}
