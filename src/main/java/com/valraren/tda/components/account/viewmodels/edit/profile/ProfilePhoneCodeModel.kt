/*
 * Pairs a dialing code with its country and builds the label shown for it.
 */
package com.valraren.tda.components.account.viewmodels.edit.profile

data class ProfilePhoneCodeModel(
    val phoneCode: String,
    val countryIsoCode: String,
    val countryDisplayName: String
) {
    override fun toString(): String {
        return when {
            // A blank code shows only the country name, even when that name is blank too; with
            // both set, for example United Kingdom and +44, the result is "United Kingdom - +44".
            phoneCode.isBlank() -> {
                countryDisplayName
            }
            countryDisplayName.isBlank() -> {
                phoneCode
            }
            else -> {
                "$countryDisplayName - $phoneCode"
            }
        }
    }
}
