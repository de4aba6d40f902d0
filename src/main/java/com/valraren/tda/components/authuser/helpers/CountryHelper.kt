/*
 * Translates between the country names shown in the picker, country codes and per-country web
 * links, reading labels and codes through StringProvider. Picker names map to codes, and the
 * literal codes "AT", "CH" and "DE" map back to names. The three link getters choose the Austrian,
 * Swiss or German entry of a Weblinks map by code.
 */
package com.valraren.tda.components.authuser.helpers

import app.system.Logger
import com.valraren.tda.R
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.models.settings.Weblinks

class CountryHelper(
    private val stringProvider: StringProvider,
    private val logUtils: Logger) {

    /**
     * The input is compared against the localized picker labels. Any other text, including null,
     * yields the German code; for example, the Swiss label gives the Swiss code.
     */
    fun getCountryCode(country: String?): String {
        return when(country) {
            stringProvider.getString(R.string.authentication_picker_country_austria) -> {
                stringProvider.getString(R.string.country_code_austria)
            }
            stringProvider.getString(R.string.authentication_picker_country_switzerland) -> {
                stringProvider.getString(R.string.country_code_switzerland)
            }
            else -> {
                stringProvider.getString(R.string.country_code_germany)
            }
        }
    }

    /**
     * Unlike getCountryCode, this matches literal codes rather than resource strings. Any other
     * code is logged and gives an empty string.
     */
    fun getCountryName(countryCode: String): String {
        return when(countryCode) {
            "AT" -> {
                stringProvider.getString(R.string.authentication_picker_country_austria)
            }
            "CH" -> {
                stringProvider.getString(R.string.authentication_picker_country_switzerland)
            }
            "DE" -> {
                stringProvider.getString(R.string.authentication_picker_country_germany)
            }
            else -> {
                logUtils.log(CountryHelper::class.java.simpleName, "Country unknown! : $countryCode")
                ""
            }
        }
    }

    /**
     * An empty string is returned when weblinks, its terms map or the chosen entry is null. A null
     * or unrecognised code selects the German entry.
     */
    fun getTermsLink(weblinks: Weblinks?, countryCode: String?): String {
        return weblinks?.termsAndConditionsByCountry?.let {
            when(countryCode) {
                stringProvider.getString(R.string.country_code_austria) -> it.aT
                stringProvider.getString(R.string.country_code_switzerland) -> it.cH
                else -> it.dE
            }
        }.orEmpty()
    }

    /**
     * The selection rules are the same as getTermsLink, applied to forgotPasswordByCountry.
     */
    fun getForgotPasswordLink(weblinks: Weblinks?, countryCode: String?): String {
        return weblinks?.forgotPasswordByCountry?.let {
            when(countryCode) {
                stringProvider.getString(R.string.country_code_austria) -> it.aT
                stringProvider.getString(R.string.country_code_switzerland) -> it.cH
                else -> it.dE
            }
        }.orEmpty()
    }

    /**
     * The selection rules are the same as getTermsLink, applied to privacyPolicyByCountry.
     */
    fun getPrivacyPolicyLink(weblinks: Weblinks?, countryCode: String?): String {
        return weblinks?.privacyPolicyByCountry?.let {
            when(countryCode) {
                stringProvider.getString(R.string.country_code_austria) -> it.aT
                stringProvider.getString(R.string.country_code_switzerland) -> it.cH
                else -> it.dE
            }
        }.orEmpty()
    }
}
