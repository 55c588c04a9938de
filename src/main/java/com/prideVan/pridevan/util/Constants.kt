/*
 * Holds process-wide mutable settings in a companion object, so any caller can read or overwrite
 * them. @JvmField exposes PUB as a plain static field, and setPUB simply assigns it.
 */
package com.prideVan.pridevan.util

class Constants {
    companion object {
        var USER = false
        var TOKEN = ""
        var GAME_NAME = "none"
        @JvmField
        var PUB: String? = null
        var IMP = 0
        var SEARCH_TYPE: String? = null
        var SEARCH_ABOUT: String? = null
        var AUTOF: String? = null
        var GAME_CHECK: String? = null

        fun setPUB(pub: String) {
            PUB = pub
        }
    }
}
