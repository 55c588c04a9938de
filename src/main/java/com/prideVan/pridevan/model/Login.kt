/*
 * Immutable holder of the k, email, pass and subscription strings, compared by value.
 */
package com.prideVan.pridevan.model

data class Login(
    val k: String,
    val email: String,
    val pass: String,
    val subscription:String
)
