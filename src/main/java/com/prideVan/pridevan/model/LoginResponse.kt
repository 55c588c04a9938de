/*
 * Immutable user profile with a status string; number is a BigInteger, so values beyond Long range
 * are held exactly.
 */
package com.prideVan.pridevan.model

import java.math.BigInteger

data class LoginResponse(
    val status: String,
    val user_id: Int,
    val age: String,
    val country: String,
    val device: String,
    val email: String,
    val game: String,
    val gender: String,
    val firstName: String,
    val lastName: String,
    val number: BigInteger,
    val subscription: String
)
