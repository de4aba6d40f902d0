/*
 * Holds an address for editing: five text fields, each with its value and validation state, plus
 * the list of countries and the index of the chosen one.
 */
package com.valraren.tda.components.account.viewmodels.edit.profile

data class ProfileAddressViewModel(
    val line1: ProfileTextValidationUIModel,
    val line2: ProfileTextValidationUIModel,
    val line3: ProfileTextValidationUIModel,
    val zip: ProfileTextValidationUIModel,
    val city: ProfileTextValidationUIModel,
    val countries: List<ProfileAddressCountryModel>,
    val selectedCountryIndex: Int
) {

    /**
     * Countries print by name only, through their own toString, and selectedCountryIndex is not
     * checked against the list's size.
     */
    override fun toString(): String {
        return "ProfileAddressViewModel(line1=$line1, line2=$line2, line3=$line3, zip=$zip, city=$city, countries=$countries, selectedCountryIndex=$selectedCountryIndex)"
    }

}
