/*
 * Address lines read from JSON; a plain class, so no generated equals, copy or toString.
 */
package com.valraren.authentication.model.success

import com.google.gson.annotations.SerializedName

class Address(
    @SerializedName("line2") val line2: String?,
    @SerializedName("line3") val line3: String?,
)
