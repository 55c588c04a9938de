/*
 * Carries optional type and days strings, either of which may be null.
 */
package com.prideVan.pridevan.model

data class TopGReq(
    val type: String?,
    val days: String?
)
