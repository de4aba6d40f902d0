/*
 * Immutable value with an optional title and birth date; first and last names default to empty.
 */
package com.valraren.tda.components.account.travelcompanion.fragments

import java.util.Date

data class TravelCompanionData(
    val title: String? = null,
    val firstName: String = "",
    val lastName: String = "",
    val dateOfBirth: Date? = null,
)
