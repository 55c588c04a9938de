@file:JvmName("FloatingServiceKt")

package com.prideVan.pridevan.services

import com.prideVan.pridevan.model.FNData
import com.prideVan.pridevan.windows.Window

/**
 * Used both as the fallback channel id and as the builder's channel when no chid is given.
 */
internal const val NOTIFICATION_CHANNEL_GENERAL: String =
    "games_floating_notifications"
/**
 * Request codes keep each PendingIntent.getService distinct; the exit, window and open-window
 * intents differ only by extras, which do not separate PendingIntents.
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
 * This is process-wide state shared between notification builds and command handling, and it is
 * lost if the process dies.
 */
var INTENT_COMMAND_bA_VAR: String? = null
var FNDATA_VAR: FNData? = null
/**
 * Must be assigned by a WINDOW command before OPEN_WINDOW calls it with a non-empty list,
 * otherwise access throws.
 */
lateinit var window: Window
