/*
 * A user's email and details, with optional phone, address and birth date.
 */
package com.valraren.authentication.model.success

data class UserProfile(
    val email: String,
    val userDetails: UserDetails,
    val phone: UserPhone?,
    val address: UserAddress?,
    val birthDate: UserBirthDate?
)
