/*
 * Same fields as AdditionalPassenger, but every one defaults to null, so it can be built with no
 * arguments.
 */
package com.valraren.authentication.model.success

data class TravelCompanion(
    val title: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val dateOfBirth: String? = null,
)
