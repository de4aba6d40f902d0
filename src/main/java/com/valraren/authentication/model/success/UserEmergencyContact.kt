/*
 * Holds an emergency contact's name, phone parts and relationship, with every field nullable.
 */
package com.valraren.authentication.model.success

data class UserEmergencyContact(
    val firstName: String?,
    val lastName: String?,
    val phoneCountryCode: String?,
    val phoneNumber: String?,
    val relationship: String?
)
