/*
 * Turns each entry of a string-array resource into a map pair of its first and second
 * space-separated tokens, building the map once on first request.
 */
package com.valraren.tda.core.phone

import com.valraren.tda.R
import com.valraren.tda.core.locale.LocaleConfig
import com.valraren.tda.core.resources.StringProvider

internal class PhoneNumberProviderImpl(
    private val stringProvider: StringProvider,
    localeConfig: LocaleConfig
) : PhoneNumberProvider {

    /**
     * For example, "GB 44" maps "GB" to "44". An entry with no space throws
     * IndexOutOfBoundsException, tokens past the second are dropped, and a repeated key keeps its
     * last value.
     */
    private val phoneCodes: Map<String, String> by lazy {
        stringProvider.getStringArray(R.array.country_iso_codes_to_phone_code)
            .map { it.split(" ").let { list -> list[0] to list[1] } }
            .toMap()
    }

    override fun getCountryPhoneCodes(): Map<String, String> {
        return phoneCodes
    }
}
