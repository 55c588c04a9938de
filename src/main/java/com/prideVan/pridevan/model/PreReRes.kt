/*
 * Holds two non-nullable strings, status and pre, compared by value.
 */
package com.prideVan.pridevan.model

data class PreReRes(
    val status: String,
    val pre: String
)
