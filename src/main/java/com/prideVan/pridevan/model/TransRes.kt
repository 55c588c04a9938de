/*
 * Has the same shape as ResBody: a status string plus a string field.
 */
package com.prideVan.pridevan.model

data class TransRes(
    val status: String,
    val string: String
)
