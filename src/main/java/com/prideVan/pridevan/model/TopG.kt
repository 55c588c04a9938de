/*
 * Describes one TopGRes result; dev and tags may be null, images may not.
 */
package com.prideVan.pridevan.model

data class TopG(
    val id: Int,
    val name: String,
    val dev: String?,
    val tags: List<String>?,
    val images: List<String>,
    val gUrl: String
)
