/*
 * Gson-mapped JWT and account ID; the token counts as valid whenever it is not blank.
 */
package com.valraren.tda.data.auth

import com.google.gson.annotations.SerializedName

data class GroupCustomerAccountAuthInfo(
    @SerializedName("jwtToken") val jwtToken: String,
    @SerializedName("accountId") val accountId: String
) {
    fun hasValidToken(): Boolean {
        return jwtToken.isNotBlank()
    }
}
