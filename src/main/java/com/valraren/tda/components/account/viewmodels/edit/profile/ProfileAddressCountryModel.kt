/*
 * Pairs a country name with its ISO code; toString yields only the name and omits the code.
 */
package com.valraren.tda.components.account.viewmodels.edit.profile

data class ProfileAddressCountryModel(
    val countryName: String,
    val countryISOCode: String
) {
    override fun toString(): String {
        return countryName
    }
}
