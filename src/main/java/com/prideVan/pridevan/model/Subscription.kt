/*
 * Ties an integer user_id to a subscription string, both required at construction.
 */
package com.prideVan.pridevan.model

data class Subscription(
    val user_id: Int,
    val subscription: String
)
