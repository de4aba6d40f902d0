/*
 * Builds the profile form's phone-code choices and finds where the stored code sits among them. A
 * placeholder always leads, and with no stored code the locale country's entry follows it. The
 * lists are built lazily once per instance, using the locale given at construction.
 */
package com.valraren.tda.components.account.mapper.profile

import com.valraren.tda.R
import com.valraren.tda.components.account.viewmodels.edit.PhoneCodesModel
import com.valraren.tda.components.account.viewmodels.edit.profile.ProfilePhoneCodeModel
import com.valraren.tda.core.country.CountryProvider
import com.valraren.tda.core.phone.PhoneNumberProvider
import com.valraren.tda.core.resources.StringProvider
import java.util.Locale

class ProfilePhoneCodesProvider(
    private val stringProvider: StringProvider,
    private val countryProvider: CountryProvider,
    private val phoneNumberProvider: PhoneNumberProvider,
    private val locale: Locale
) {
    private val availablePhoneCodes by lazy {
        // Makes one model per code from PhoneNumberProvider, named from CountryProvider by its ISO
        // key (an empty name when that key has none), then sorts by that name.
        phoneNumberProvider.getCountryPhoneCodes().map {
            ProfilePhoneCodeModel(
                phoneCode = it.value,
                countryIsoCode = it.key,
                countryDisplayName = countryProvider.getAllCountries()[it.key].orEmpty()
            )
        }.sortedBy { it.countryDisplayName }
    }

    private val defaultPhoneCode by lazy {
        ProfilePhoneCodeModel(
            phoneCode = "",
            countryIsoCode = "",
            countryDisplayName = stringProvider.getString(R.string.customer_account_details_edit_select_phonecountry)
        )
    }

    private val currentPhoneCode by lazy {
        ProfilePhoneCodeModel(
            countryDisplayName = locale.displayCountry,
            countryIsoCode = locale.isO3Country,
            phoneCode = availablePhoneCodes.firstOrNull {
                // Looks up the locale's ISO3 country among the codes; when none has it, orEmpty
                // leaves the phone code empty.
                it.countryIsoCode == locale.isO3Country
            }?.phoneCode.orEmpty()
        )
    }

    /**
     * The selected index matches on the code text alone, ignoring case, so when several countries
     * share a code the one whose name sorts first is selected, and the index is -1 when nothing
     * matches.
     */
    fun createPhoneCodesModel(userPhoneCode: String?): PhoneCodesModel {
        return mutableListOf<ProfilePhoneCodeModel>().apply {
            add(defaultPhoneCode)
            // Without a selection the locale's phone code is listed right after the placeholder
            if (userPhoneCode.isNullOrBlank()) {
                add(currentPhoneCode)
                // Subtraction removes an entry equal to currentPhoneCode, so the locale code is
                // not listed twice when the models are equal.
                addAll(availablePhoneCodes - currentPhoneCode)
            } else {
                addAll(availablePhoneCodes)
            }
        }.let { phoneCodes ->
            PhoneCodesModel(
                selectedPhoneCodeIndex = phoneCodes.indexOfFirst { it.phoneCode.equals(userPhoneCode, true) },
                phoneCodes = phoneCodes
            )
        }
    }
}
