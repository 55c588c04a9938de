/*
 * Immutable value holder pairing pub with an impressions count and a flag.
 */
package com.prideVan.pridevan.model

data class DBDReq(
    val pub: String,
    val impressions: Int,
    val other:Boolean
)
