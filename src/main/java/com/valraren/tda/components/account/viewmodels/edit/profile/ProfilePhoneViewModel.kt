/*
 * Holds a phone number with its validation state, plus the code options and the index of the
 * chosen one.
 */
package com.valraren.tda.components.account.viewmodels.edit.profile

data class ProfilePhoneViewModel(
    val selectedPhoneCodeIndex: Int,
    val phoneCountryCodes: List<ProfilePhoneCodeModel>,
    val number: ProfileTextValidationUIModel
) {

    /**
     * Each code prints through its own label.
     */
    override fun toString(): String {
        return "ProfilePhoneViewModel(selectedPhoneCodeIndex=$selectedPhoneCodeIndex, phoneCountryCodes=$phoneCountryCodes, number=$number)"
    }

}
