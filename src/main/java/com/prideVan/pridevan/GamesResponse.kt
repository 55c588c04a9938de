package com.prideVan.pridevan

/**
 * A page of games; games is mutable so the next pages can be appended to the first.
 */
data class GamesResponse(
    val games: MutableList<Game>,
    val status: String,
    val totalResults: Int,
    val ver: Int?,
    val url: String?,
    val adLON: String?,
    val adILON: String?,
    val autoF: String?
)
