/*
 * Phone number split into country code and number, each nullable and mapped by its JSON key.
 */
package com.valraren.authentication.model.success

import com.google.gson.annotations.SerializedName

data class Phone(
    @SerializedName("countryCode")
    val countryCode: String?,
    @SerializedName("number")
    val number: String?
)
