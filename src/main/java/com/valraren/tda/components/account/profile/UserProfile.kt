/*
 * Holds one user's account profile fields, including email, newsletter choice and mobile phone
 * parts. Because every property has a default, UserProfile() builds a blank profile, with empty
 * names and null optional values.
 */
package com.valraren.tda.components.account.profile

data class UserProfile(
    val username: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val firstAndLastNameDisabled: Boolean = false,
    val email: String? = null,
    val newEmail: String? = null,
    val newsletter: Boolean = false,
    val mobilePhoneNumberDisabled: Boolean = false,
    val mobilePhoneCountryCode: String? = null,
    val mobilePhoneNumber: String? = null,
    val password: String? = null,
    val mobilePhoneFaqs: Boolean = false,
    val faqText: String? = null
)
