/*
 * Builds the read-only rows that describe an emergency contact on the profile screen.
 * buildViewModels joins three sections, name, phone and relationship, in that order. Each section
 * is a separator followed by a label and value pair from createPairViewModel, giving six items.
 */
package com.valraren.tda.components.account.mapper.emergency

import androidx.annotation.StringRes
import com.valraren.authentication.model.success.UserEmergencyContact
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.components.account.viewmodels.ProfilePairUiViewModel
import com.valraren.tda.core.resources.StringProvider

class ProfileEmergencyContactMapper(
    private val stringProvider: StringProvider
) {

    /**
     * Null or blank values show the not-provided string in grey, and real values show as given in
     * black. value!! cannot fail because hasValue has already ruled out null.
     */
    fun createPairViewModel(value: String?, @StringRes title: Int): ProfilePairUiViewModel {
        val hasValue = !value.isNullOrBlank()
        val label = stringProvider.getString(title)
        val text: String
        val color: Int

        if (hasValue) {
            text = value!!
            color = R.color.black_font
        } else {
            text = stringProvider.getString(R.string.customer_account_emergency_notprovided)
            color = R.color.tui_grey_25
        }

        return ProfilePairUiViewModel(label, text, color)
    }

    fun buildViewModels(userEmergencyContact: UserEmergencyContact): List<BaseViewModel> {
        return buildNameItems(userEmergencyContact) + buildPhoneItems(userEmergencyContact) + buildRelationshipItems(
            userEmergencyContact
        )
    }

    fun buildNameItems(userEmergencyContact: UserEmergencyContact): List<BaseViewModel> {
        return listOf(
            SeparatorViewModel(20005),
            createPairViewModel(
                getFullName(userEmergencyContact),
                R.string.customer_account_emergency_name
            )
        )
    }

    fun buildPhoneItems(userEmergencyContact: UserEmergencyContact): List<BaseViewModel> {
        return listOf(
            SeparatorViewModel(20005),
            createPairViewModel(
                getFormattedPhone(userEmergencyContact),
                R.string.customer_account_emergency_phone
            )
        )
    }

    fun buildRelationshipItems(userEmergencyContact: UserEmergencyContact): List<BaseViewModel> {
        return listOf(
            SeparatorViewModel(20005),
            createPairViewModel(
                userEmergencyContact.relationship,
                R.string.customer_account_emergency_relationship
            )
        )
    }

    /**
     * Missing parts become empty strings before trimming. Only a last name "Smith" gives "Smith",
     * and both missing gives an empty string, which createPairViewModel shows as not provided.
     */
    fun getFullName(userEmergencyContact: UserEmergencyContact) =
        "${userEmergencyContact.firstName ?: ""} ${userEmergencyContact.lastName ?: ""}".trim()

    /**
     * A blank number gives an empty string even when a country code exists. Otherwise "+44" and
     * "7700" give "+44 7700", and a null code leaves just the number.
     */
    fun getFormattedPhone(userEmergencyContact: UserEmergencyContact): String {
        return if (userEmergencyContact.phoneNumber.isNullOrBlank()) {
            ""
        } else {
            "${userEmergencyContact.phoneCountryCode ?: ""} ${userEmergencyContact.phoneNumber ?: ""}".trim()
        }
    }
}
