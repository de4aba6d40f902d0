/*
 * One extra passenger on the account; with no annotations, Gson matches JSON keys by property
 * name.
 */
package com.valraren.authentication.model.success

data class AdditionalPassenger(
    val title: String?,
    val firstName: String?,
    val lastName: String?,
    val dateOfBirth: String?
)
