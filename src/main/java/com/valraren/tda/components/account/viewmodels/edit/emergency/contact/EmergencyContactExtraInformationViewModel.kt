/*
 * Screen state for the emergency contact's phone and relationship fields: selectedPhoneCodeIndex
 * goes with phoneCountryCodes, and each text field carries validation data.
 */
package com.valraren.tda.components.account.viewmodels.edit.emergency.contact

import com.valraren.tda.components.account.viewmodels.edit.profile.ProfilePhoneCodeModel
import com.valraren.tda.components.account.viewmodels.edit.profile.ProfileTextValidationUIModel

data class EmergencyContactExtraInformationViewModel(
    val selectedPhoneCodeIndex: Int,
    val phoneCountryCodes: List<ProfilePhoneCodeModel>,
    val number: ProfileTextValidationUIModel,
    val relationship: ProfileTextValidationUIModel,
)
