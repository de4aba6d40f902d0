/*
 * Builds the address form's country choices: a placeholder first, then every country from
 * CountryProvider sorted by name. The three parts are built lazily once per instance, using the
 * locale given at construction.
 */
package com.valraren.tda.components.account.mapper.profile

import com.valraren.tda.R
import com.valraren.tda.components.account.viewmodels.edit.profile.ProfileAddressCountryModel
import com.valraren.tda.core.country.CountryProvider
import com.valraren.tda.core.resources.StringProvider
import java.util.Locale

class ProfileCountriesProvider(
    private val stringProvider: StringProvider,
    private val countryProvider: CountryProvider,
    private val locale: Locale
) {
    private val availableCountries by lazy {
        countryProvider.getAllCountries().map {
            ProfileAddressCountryModel(
                it.value, it.key
            )
        }.sortedBy { it.countryName }
    }

    private val defaultCountry by lazy {
        ProfileAddressCountryModel(
            countryName = stringProvider.getString(R.string.customer_account_details_edit_address_select_country),
            countryISOCode = ""
        )
    }

    private val currentCountry by lazy {
        ProfileAddressCountryModel(
            countryName = locale.displayCountry,
            countryISOCode = locale.isO3Country
        )
    }

    fun getCountries(selectedCountryCode: String?): List<ProfileAddressCountryModel> {
        return mutableListOf<ProfileAddressCountryModel>().apply {
            add(defaultCountry)
            // Without a selection the locale's country is listed right after the placeholder
            if (selectedCountryCode.isNullOrBlank()) {
                add(currentCountry)
                // Subtraction drops the first entry equal to currentCountry, so the locale's
                // country appears once when the provider's model for it is equal; otherwise the
                // selected code only chooses the branch.
                addAll(availableCountries - currentCountry)
            } else {
                addAll(availableCountries)
            }
        }
    }
}
