/*
 * Converts between a stored emergency contact and the editable form shown for it. mapToViewModel
 * builds the form from a UserEmergencyContact. mapFormToViewModel rebuilds the same form from the
 * personal-details and extra-information parts that the form holds. mapToUserContact turns those
 * parts back into a UserEmergencyContact. Both form builders ask the phone code provider for the
 * code list and selected index, and attach the same validation models to each field, so the form
 * validates the same way whichever source it came from.
 */
package com.valraren.tda.components.account.mapper.emergency

import com.valraren.authentication.model.success.UserEmergencyContact
import com.valraren.tda.R
import com.valraren.tda.components.account.mapper.ProfileTextValidationModelProvider
import com.valraren.tda.components.account.mapper.profile.ProfilePhoneCodesProvider
import com.valraren.tda.components.account.profile.emergency.contact.models.EmergencyContactExtraInformation
import com.valraren.tda.components.account.profile.emergency.contact.models.EmergencyContactPersonalDetails
import com.valraren.tda.components.account.viewmodels.edit.emergency.contact.EmergencyContactExtraInformationViewModel
import com.valraren.tda.components.account.viewmodels.edit.emergency.contact.EmergencyContactPersonalDetailsViewModel
import com.valraren.tda.components.account.viewmodels.edit.emergency.contact.EmergencyContactViewModel
import com.valraren.tda.components.account.viewmodels.edit.profile.ProfileTextValidationUIModel

/**
 * Holds no state of its own; each call builds fresh view models from the two providers.
 */
class EditEmergencyContactMapper(
    private val phoneCodeProvider: ProfilePhoneCodesProvider,
    private val profileTextValidationModelProvider: ProfileTextValidationModelProvider
) {

    /**
     * firstName and lastName go into the personal details part, and phone number and relationship
     * go into the extra information part, each wrapped with its validation model.
     */
    fun mapToViewModel(userEmergencyContact: UserEmergencyContact): EmergencyContactViewModel {
        // The contact's country code decides which entry of phoneCodes is marked by
        // selectedPhoneCodeIndex.
        val phoneData =
            phoneCodeProvider.createPhoneCodesModel(userEmergencyContact.phoneCountryCode)
        // The first name gets createNameValidationModel while the last name gets
        // createMandatoryNameValidationModel, both called with false and the same
        // customer_account_emergency_edit_min message.
        return EmergencyContactViewModel(
            EmergencyContactPersonalDetailsViewModel(
                ProfileTextValidationUIModel(
                    userEmergencyContact.firstName,
                    profileTextValidationModelProvider.createNameValidationModel(
                        false,
                        R.string.customer_account_emergency_edit_min
                    )
                ),
                ProfileTextValidationUIModel(
                    userEmergencyContact.lastName,
                    profileTextValidationModelProvider.createMandatoryNameValidationModel(
                        false,
                        R.string.customer_account_emergency_edit_min
                    )
                )
            ),
            EmergencyContactExtraInformationViewModel(
                selectedPhoneCodeIndex = phoneData.selectedPhoneCodeIndex,
                phoneCountryCodes = phoneData.phoneCodes,
                ProfileTextValidationUIModel(
                    value = userEmergencyContact.phoneNumber,
                    profileTextValidationModelProvider.createPhoneNumberValidationModel(
                        R.string.customer_account_emergency_edit_number_min
                    )
                ),
                relationship = ProfileTextValidationUIModel(
                    value = userEmergencyContact.relationship,
                    profileTextValidationModelProvider.createRelationshipValidationModel(
                        R.string.customer_account_emergency_edit_min
                    )
                )
            )
        )
    }

    /**
     * Has the same structure and validation setup as mapToViewModel but reads name and surName
     * from the form, so the two builders must be changed together to keep a reloaded form matching
     * an edited one.
     */
    fun mapFormToViewModel(
        emergencyContactPersonalDetails: EmergencyContactPersonalDetails,
        emergencyContactExtraInformation: EmergencyContactExtraInformation
    ): EmergencyContactViewModel {
        // Uses the country code currently held in the form, so the selected index follows the
        // form's value rather than the saved contact.
        val phoneData =
            phoneCodeProvider.createPhoneCodesModel(emergencyContactExtraInformation.phoneCountryCode)
        return EmergencyContactViewModel(
            EmergencyContactPersonalDetailsViewModel(
                ProfileTextValidationUIModel(
                    emergencyContactPersonalDetails.name,
                    profileTextValidationModelProvider.createNameValidationModel(
                        false,
                        R.string.customer_account_emergency_edit_min
                    )
                ),
                ProfileTextValidationUIModel(
                    emergencyContactPersonalDetails.surName,
                    profileTextValidationModelProvider.createMandatoryNameValidationModel(
                        false,
                        R.string.customer_account_emergency_edit_min
                    )
                )
            ),
            EmergencyContactExtraInformationViewModel(
                selectedPhoneCodeIndex = phoneData.selectedPhoneCodeIndex,
                phoneCountryCodes = phoneData.phoneCodes,
                ProfileTextValidationUIModel(
                    value = emergencyContactExtraInformation.phoneNumber,
                    profileTextValidationModelProvider.createPhoneNumberValidationModel(
                        R.string.customer_account_emergency_edit_number_min
                    )
                ),
                relationship = ProfileTextValidationUIModel(
                    value = emergencyContactExtraInformation.relationship,
                    profileTextValidationModelProvider.createRelationshipValidationModel(
                        R.string.customer_account_emergency_edit_min
                    )
                )
            )
        )
    }

    /**
     * Builds the contact to save from the form: name and surName are passed positionally as the
     * first two arguments and the rest by name, copied as they are with no validation or trimming
     * here.
     */
    fun mapToUserContact(
        emergencyContactPersonalDetails: EmergencyContactPersonalDetails,
        emergencyContactExtraInformation: EmergencyContactExtraInformation
    ): UserEmergencyContact {
        return UserEmergencyContact(
            emergencyContactPersonalDetails.name,
            emergencyContactPersonalDetails.surName,
            phoneCountryCode = emergencyContactExtraInformation.phoneCountryCode,
            phoneNumber = emergencyContactExtraInformation.phoneNumber,
            relationship = emergencyContactExtraInformation.relationship,
        )
    }

}
