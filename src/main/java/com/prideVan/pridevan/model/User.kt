/*
 * Groups user profile fields; none are nullable, so each must be supplied.
 */
package com.prideVan.pridevan.model

import java.math.BigInteger

/**
 * number is a BigInteger, so it can exceed the Long range.
 */
data class User(
    val k: String,
    val age: String,
    val country: String,
    val device: String,
    val email: String,
    val game: String,
    val gender: String,
    val lang: String,
    val firstName: String,
    val lastName: String,
    val number: BigInteger,
    val pass: String,
    val subscription: String,
    val uid: String
)
