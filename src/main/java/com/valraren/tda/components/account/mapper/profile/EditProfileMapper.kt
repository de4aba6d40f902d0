/*
 * Maps stored account data to the edit-profile form, and the form's results back to an update
 * request. createEditModel pairs each stored value with a validation model from
 * ProfileTextValidationModelProvider. It takes the country and phone-code lists from the two
 * providers. It works out the salutation and country indices itself and takes the phone-code index
 * from the phone-code model. toUpdateParams goes the other way and splits a Date into year, month
 * and day through DateHelper.
 */
package com.valraren.tda.components.account.mapper.profile

import app.util.date.DateHelper
import com.valraren.authentication.model.params.UpdateUserProfileParams
import com.valraren.authentication.model.success.UserAddress
import com.valraren.authentication.model.success.UserBirthDate
import com.valraren.authentication.model.success.UserDetails
import com.valraren.authentication.model.success.UserPhone
import com.valraren.tda.R
import com.valraren.tda.components.account.mapper.ProfileTextValidationModelProvider
import com.valraren.tda.components.account.viewmodels.edit.profile.EditProfileModel
import com.valraren.tda.components.account.viewmodels.edit.profile.ProfileAddressViewModel
import com.valraren.tda.components.account.viewmodels.edit.profile.ProfileNameViewModel
import com.valraren.tda.components.account.viewmodels.edit.profile.ProfilePhoneViewModel
import com.valraren.tda.components.account.viewmodels.edit.profile.ProfileTextValidationUIModel
import com.valraren.tda.core.resources.StringProvider
import java.util.Date

class EditProfileMapper(
    private val stringProvider: StringProvider,
    private val dateUtils: DateHelper,
    private val profileTextInputValidatorProvider: ProfileTextValidationModelProvider,
    private val profileCountriesProvider: ProfileCountriesProvider,
    private val profilePhoneCodesProvider: ProfilePhoneCodesProvider,
) {
    /**
     * Splits one resource string on "|" into the titles offered in the form, so a resource of
     * "A|B" gives ["A", "B"]; it is built on first use and reused by every name model this
     * instance creates.
     */
    private val salutations by lazy {
        stringProvider.getString(R.string.customer_account_register_salutation)
            .split("|")
            .toList()
    }

    /**
     * A null dob gives a null userDOB. The other parts are passed through unchanged.
     */
    fun toUpdateParams(
        userDetails: UserDetails,
        dob: Date?,
        userAddress: UserAddress,
        userPhone: UserPhone
    ): UpdateUserProfileParams = UpdateUserProfileParams(
        userDetails = userDetails,
        userDOB = toUserBirthDate(dob),
        userAddress = userAddress,
        userPhone = userPhone
    )

    /**
     * Reads each part through DateHelper, so month and day numbering are whatever DateHelper
     * returns; the Date itself is not kept.
     */
    private fun toUserBirthDate(dob: Date?): UserBirthDate? =
        dob?.let {
            UserBirthDate(
                birthYear = dateUtils.getYear(it),
                birthMonth = dateUtils.getMonthOfYear(it),
                birthDay = dateUtils.getDayOfMonth(it)
            )
        }

    /**
     * Only userDetails is required. A null birth date, address or phone leaves the matching values
     * null while the lists are still filled, and a null address or phone makes the providers put
     * the locale's country or code right after the placeholder.
     */
    fun createEditModel(
        userDetails: UserDetails,
        userBirthDate: UserBirthDate?,
        userAddress: UserAddress?,
        userPhone: UserPhone?
    ): EditProfileModel = EditProfileModel(
        profileName = createNameViewModel(userDetails),
        profileDOB = toDate(userBirthDate),
        profileAddress = createAddressViewModel(userAddress),
        profilePhone = createPhoneViewModel(userPhone)
    )

    private fun createPhoneViewModel(userPhone: UserPhone?): ProfilePhoneViewModel {
        // The stored country code decides both the order of the list and the selected index, and
        // the provider computes both.
        val phoneCodesModel = profilePhoneCodesProvider.createPhoneCodesModel(userPhone?.phoneCountryCode)
        return ProfilePhoneViewModel(
            selectedPhoneCodeIndex = phoneCodesModel.selectedPhoneCodeIndex,
            phoneCountryCodes = phoneCodesModel.phoneCodes,
            number = ProfileTextValidationUIModel(
                userPhone?.phoneNumber,
                profileTextInputValidatorProvider.createPhoneNumberValidationModel()
            ),

        )
    }

    /**
     * Null stays null; any other value is turned into a Date by UserBirthDate.toDate.
     */
    private fun toDate(birthDate: UserBirthDate?): Date? =
        birthDate?.toDate()

    /**
     * The title is kept as given, and its position is found with indexOf, which compares exactly:
     * with salutations ["A", "B"], a title "B" gives 1, while "b" or a title missing from the list
     * gives -1. Only the surname uses the mandatory name validation model.
     */
    private fun createNameViewModel(userDetails: UserDetails): ProfileNameViewModel =
        ProfileNameViewModel(
            title = userDetails.title,
            salutations = salutations,
            selectedSalutationIndex = salutations.indexOf(userDetails.title),
            profileFirstName = ProfileTextValidationUIModel(
                userDetails.name,
                profileTextInputValidatorProvider.createNameValidationModel()
            ),
            profileLastName = ProfileTextValidationUIModel(
                userDetails.surname,
                profileTextInputValidatorProvider.createMandatoryNameValidationModel()
            )
        )

    private fun createAddressViewModel(address: UserAddress?): ProfileAddressViewModel {
        val countries = profileCountriesProvider.getCountries(address?.addressCountry)

        return ProfileAddressViewModel(
            line1 = ProfileTextValidationUIModel(
                value = address?.addressLine1,
                textInputValidationModel = profileTextInputValidatorProvider.createAddressLineValidationModel()
            ),
            line2 = ProfileTextValidationUIModel(
                value = address?.addressLine2,
                textInputValidationModel = profileTextInputValidatorProvider.createAddressLine2ValidationModel(),
            ),
            line3 = ProfileTextValidationUIModel(
                value = address?.addressLine3,
                textInputValidationModel = profileTextInputValidatorProvider.createAddressLine2ValidationModel()
            ),
            zip = ProfileTextValidationUIModel(
                value = address?.addressZip,
                textInputValidationModel = profileTextInputValidatorProvider.createPostcodeValidationModel()
            ),
            city = ProfileTextValidationUIModel(
                value = address?.addressCity,
                textInputValidationModel = profileTextInputValidatorProvider.createCityValidationModel()
            ),
            countries = countries,
            selectedCountryIndex = countries.indexOfFirst {
                // The match ignores case, so a stored "abc" selects an entry coded "ABC"; the
                // index is -1 when no entry matches.
                it.countryISOCode.equals(
                    address?.addressCountry,
                    true
                )
            }
        )
    }
}
