/*
 * Holds account details that Gson reads from JSON, each property matched by its SerializedName
 * key; every field is nullable, so missing keys leave nulls.
 */
package com.valraren.authentication.model.success

import com.google.gson.annotations.SerializedName

data class AccountData(
    @SerializedName("title")
    val title: String?,
    @SerializedName("address")
    val address: Address?,
    @SerializedName("phone")
    val phone: Phone?,
    @SerializedName("emergencyContact")
    val emergencyContact: EmergencyContact?,
    @SerializedName("additionalPassengers")
    val additionalPassengers: List<AdditionalPassenger>?,
)
