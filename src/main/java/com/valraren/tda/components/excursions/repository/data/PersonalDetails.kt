/*
 * Holds a person's name, surname and email, and each may be null.
 */
package com.valraren.tda.components.excursions.repository.data

data class PersonalDetails(
    val name: String? = null,
    val surname: String? = null,
    val email: String? = null
)
