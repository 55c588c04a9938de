/*
 * Pairs a status string with an integer user_id; neither may be null.
 */
package com.prideVan.pridevan.model

data class UserResponse(
    val status: String,
    val user_id: Int
)
