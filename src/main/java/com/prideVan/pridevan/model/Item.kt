/*
 * Icon and title are mutable, so hashCode changes if either is reassigned.
 */
package com.prideVan.pridevan.model

data class Item(
    var icon: String, var title: String
)
