/*
 * Holds a user id; type defaults to 0 when omitted at construction.
 */
package com.prideVan.pridevan.model

data class GNoti(
    val user_id: Int,
    val type: Int = 0
)
