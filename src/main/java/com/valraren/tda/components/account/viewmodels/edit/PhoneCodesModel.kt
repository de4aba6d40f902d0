/*
 * Pairs a list of phone codes with the index of the selected entry.
 */
package com.valraren.tda.components.account.viewmodels.edit

import com.valraren.tda.components.account.viewmodels.edit.profile.ProfilePhoneCodeModel

data class PhoneCodesModel(
    val selectedPhoneCodeIndex: Int,
    val phoneCodes: List<ProfilePhoneCodeModel>
)
