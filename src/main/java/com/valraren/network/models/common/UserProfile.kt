/*
 * Holds a user's profile as a data class whose properties are each bound by Jackson to a JSON key
 * of the same name. Name fields default to empty strings and flags to false. Email, phone,
 * password and FAQ text default to null. Because every parameter has a default, Kotlin also emits
 * a no-argument constructor.
 */
package com.valraren.network.models.common

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonRootName

/**
 * Jackson applies the root name userprofile only when root wrapping is enabled on the mapper;
 * otherwise the object is read and written unwrapped.
 */
@JsonRootName(value = "userprofile")
data class UserProfile(
    @JsonProperty("username")
    val username: String = "",

    @JsonProperty("firstName")
    val firstName: String = "",

    @JsonProperty("lastName")
    val lastName: String = "",

    @JsonProperty("firstAndLastNameDisabled")
    val firstAndLastNameDisabled: Boolean = false,

    @JsonProperty("email")
    val email: String? = null,

    @JsonProperty("newEmail")
    val newEmail: String? = null,

    @JsonProperty("newsletter")
    val newsletter: Boolean = false,

    @JsonProperty("mobilePhoneNumberDisabled")
    val mobilePhoneNumberDisabled: Boolean = false,

    @JsonProperty("mobilePhoneCountryCode")
    val mobilePhoneCountryCode: String? = null,

    @JsonProperty("mobilePhoneNumber")
    val mobilePhoneNumber: String? = null,

    @JsonProperty("password")
    val password: String? = null,

    @JsonProperty("mobilePhoneFaqs")
    val mobilePhoneFaqs: Boolean = false,

    @JsonProperty("faqText")
    val faqText: String? = null
)
