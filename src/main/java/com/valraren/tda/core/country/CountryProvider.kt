package com.valraren.tda.core.country

/**
 * Stores the user's country choice and maps it to codes, spinner positions and analytics values.
 */
interface CountryProvider {

  fun setSelectedCode(code: String?)

  /** Retrieves the selected code or null if not present */
  fun getSelectedCode(): String?

  fun isCountryAvailable(): Boolean

  fun getCountryCode(): String?
  fun getAnalyticsCountry(): String?

  fun getSpinnerCountry(): String?

  fun getSelectedIndex(): Int

  /**
   * Retrieves all countries in the current language as a map where the key is country 3-letter ISO
   * code and the value is the country name
   */
  fun getAllCountries(): Map<String, String>
}
