/*
 * Wraps a list of TopG results with a status and an integer totalResults.
 */
package com.prideVan.pridevan.model

data class TopGRes(
    val results: List<TopG>,
    val status: String,
    val totalResults: Int
)
