/*
 * Minimal WorkManager job that only logs a debug line and reports success. Its companion holds a
 * notification id and a channel id that doWork never reads.
 */
package com.prideVan.pridevan.worker

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters

class MyWorker(context: Context,
               workerParameters: WorkerParameters)
    : Worker(context, workerParameters) {
    override fun doWork(): Result {
        Log.d("success","doWork: Success function called")
        return Result.success()
    }

    companion object{
        const val NOTIFICATION_ID = 1
        const val CHANNEL_ID = "channel_id"
    }
}
