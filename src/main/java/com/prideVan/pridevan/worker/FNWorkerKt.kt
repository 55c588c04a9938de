@file:JvmName("FNWorkerKt")

package com.prideVan.pridevan.worker

import com.prideVan.pridevan.model.FNData

const val NOTIFICATION_CHANNEL_GENERAL = "games_floating_notifications"

var title = "t1"
/**
 * Shared by every worker run in the process, so the latest run overwrites the earlier value.
 */
var inputSFNData: String? = null
var FNDATA_VAR: FNData? = null
