/*
 * Immutable triple of the pre string with a user id and a game id.
 */
package com.prideVan.pridevan.model

data class PreRe(val pre: String, val user_id: Int,val game_id:Int)
