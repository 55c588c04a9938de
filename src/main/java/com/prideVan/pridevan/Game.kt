package com.prideVan.pridevan

import java.io.Serializable

/**
 * One game of the catalogue as the backend sends it; images[0] is the icon, the rest are
 * screenshots.
 */
data class Game(
    val game_id: Int,
    val gUrl: String,
    val gid: String,
    val name: String,
    val dev: String,
    val des: String,
    val tags: List<String>,
    val images: List<String>,
    val yUrl: String,
    val blog: String
) : Serializable
