/*
 * Bundles a string with a target string; neither may be null.
 */
package com.prideVan.pridevan.model

data class TransReq(
    val string: String,
    val target: String
)
