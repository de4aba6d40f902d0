/*
 * Holds an emergency contact as two read-only parts, personal details and extra information.
 */
package com.valraren.tda.components.account.viewmodels.edit.emergency.contact

data class EmergencyContactViewModel(
    val emergencyContactPersonalDetails: EmergencyContactPersonalDetailsViewModel,
    val emergencyContactExtraInformation: EmergencyContactExtraInformationViewModel,
) {
    /**
     * Matches the format Kotlin generates for data classes, so the output depends on each part's
     * own toString.
     */
    override fun toString(): String {
        return "EmergencyContactViewModel(emergencyContactPersonalDetails=$emergencyContactPersonalDetails, emergencyContactExtraInformation=$emergencyContactExtraInformation)"
    }
}
