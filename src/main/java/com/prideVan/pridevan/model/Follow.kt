/*
 * Immutable record of user, a follows count and src, with value-based equality.
 */
package com.prideVan.pridevan.model

data class Follow(
    val user: String,
    val follows: Int,
    val src: String
)
