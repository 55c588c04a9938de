/*
 * Holds one string value, gUrl, in an immutable data class.
 */
package com.prideVan.pridevan.model

data class gameSlug(
    val gUrl: String
)
