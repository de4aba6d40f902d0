/*
 * Contract for a map from country keys to their phone codes.
 */
package com.valraren.tda.core.phone

interface PhoneNumberProvider {
    fun getCountryPhoneCodes(): Map<String, String>
}
