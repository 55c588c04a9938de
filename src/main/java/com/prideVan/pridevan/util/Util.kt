/*
 * Helpers that build and send intents to FloatingService, PermissionActivity, MainActivity, a
 * Custom Tab and the YouTube app, plus a suspend call that translates text through the app's API.
 * Several top-level functions have a Context extension twin that passes its receiver through. The
 * JvmName annotations keep each pair apart on the JVM, where both would otherwise compile to the
 * same static signature.
 */
package com.prideVan.pridevan.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
import androidx.browser.customtabs.CustomTabsIntent
import com.prideVan.pridevan.api.RetrofitInstance
import com.prideVan.pridevan.model.FNData
import com.prideVan.pridevan.model.TransReq
import com.prideVan.pridevan.services.FloatingService
import com.prideVan.pridevan.services.INTENT_COMMAND
import com.prideVan.pridevan.services.INTENT_COMMAND_ND
import com.prideVan.pridevan.services.INTENT_COMMAND_NDATA
import com.prideVan.pridevan.ui.MainActivity
import com.prideVan.pridevan.ui.PermissionActivity
import java.util.Locale

fun drawOverOtherAppsEnabled(context: Context): Boolean = Settings.canDrawOverlays(context)

@JvmName("drawOverOtherAppsEnabledExt")
fun Context.drawOverOtherAppsEnabled(): Boolean = drawOverOtherAppsEnabled(this)

/**
 * Sends a command to FloatingService; from the window the service is already in the foreground.
 * payload is the raw push text the data was read from.
 */
fun startFloatingService(context: Context, command: String = "", nData: FNData? = null, nD: Boolean = false, payload: String? = null, fromWindow: Boolean = false) {
    // The command and the nD flag are always put. The FNData extra is added only when nData is
    // non-null.
    val intent = Intent(context, FloatingService::class.java)
        .putExtra(INTENT_COMMAND, command)
        .putExtra(INTENT_COMMAND_ND, nD)
    nData?.let { intent.putExtra(INTENT_COMMAND_NDATA, it) }
    // startForegroundService obliges the service to call startForeground shortly after starting.
    // Callers from the window, where the service is already in the foreground, use a plain
    // startService instead.
    if (fromWindow) context.startService(intent) else context.startForegroundService(intent)
}

@JvmName("startFloatingServiceExt")
fun Context.startFloatingService(command: String = "", nData: FNData? = null, nD: Boolean = false, payload: String? = null, fromWindow: Boolean = false) =
    startFloatingService(this, command, nData, nD, payload, fromWindow)

fun startPermissionActivity(context: Context, nData: FNData? = null, nD: Boolean = false, from: String = "notification") {
    // NEW_TASK is required because the context may be a service or the application rather than an
    // activity. "src" carries the from value, which defaults to "notification".
    val intent = Intent(context, PermissionActivity::class.java)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .putExtra(INTENT_COMMAND_ND, nD)
        .putExtra("src", from)
    nData?.let { intent.putExtra(INTENT_COMMAND_NDATA, it) }
    context.startActivity(intent)
}

@JvmName("startPermissionActivityExt")
fun Context.startPermissionActivity(nData: FNData? = null, nD: Boolean = false, from: String) =
    startPermissionActivity(this, nData, nD, from)

/**
 * An intent to MainActivity that carries option, without its tag, under key.
 */
fun intentApplicationInForeground(context: Context, option: String, key: String, isChatHead: String): Intent =
    Intent(context, MainActivity::class.java).putExtra(key, option.replace(isChatHead, ""))

fun openCCT(context: Context, url: String) {
    val customTabsIntent = CustomTabsIntent.Builder().build()
    // NEW_TASK lets the tab launch from a context that is not an activity.
    customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    customTabsIntent.launchUrl(context, Uri.parse(url))
}

/**
 * Plays the [YTPVideo] video of the entry in the YouTube app, as the other video actions do.
 */
fun Context.startYTPActivity(nData: FNData, fromWindow: Boolean) {
    // Strips the tag, so "[YTPVideo]abc" becomes "abc" and the intent opens vnd.youtube:abc. A
    // null action gives an empty id.
    val video = nData.nWindowAction.orEmpty().replace("[YTPVideo]", "")
    // A launch from the window adds NEW_TASK; any other launch adds CLEAR_TOP.
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:$video"))
        .addFlags(if (fromWindow) Intent.FLAG_ACTIVITY_NEW_TASK else Intent.FLAG_ACTIVITY_CLEAR_TOP))
}

/**
 * Translates text to the device language; the text comes back unchanged when that fails.
 */
suspend fun startTranslate(context: Context, text: String): String = try {
    // Sends the text with the device's language code, for example "fr". The translation is used
    // only when the call succeeded, a body arrived and its status is "ok"; in every other case,
    // and after any exception, the original text is returned.
    val response = RetrofitInstance.api.translate(TransReq(text, Locale.getDefault().language))
    val body = response.body()
    if (response.isSuccessful && body != null && body.status == "ok") body.string else text
} catch (e: Exception) {
    Log.e(context.packageName, "translate: $e")
    text
}
