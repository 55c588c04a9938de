/*
 * Immutable pair of a user id and a game id, compared by value.
 */
package com.prideVan.pridevan.model

data class DowReq(
    val user_id : Int, val game_id :Int
)
