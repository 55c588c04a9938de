/*
 * Pairs a status string with a string payload; neither may be null.
 */
package com.prideVan.pridevan.model

data class ResBody(
    val status: String,
    val string: String
)
