/*
 * Emergency contact record with all fields nullable; Gson matches its keys by property name.
 */
package com.valraren.authentication.model.success

data class EmergencyContact(
    val firstName: String?,
    val lastName: String?,
    val phoneCountryCode: String?,
    val phoneNumber: String?,
    val relationship: String?
)
