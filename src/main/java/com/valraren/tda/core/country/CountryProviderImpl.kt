/*
 * Answers country questions by combining stored preferences, the device locale and the parallel
 * resource arrays from CountryResourcesProvider. A stored index in versionCode wins in the code,
 * index and spinner lookups; otherwise they fall back to the locale country or the selected code
 * kept in sessionToken. Positions in the spinner-code array also pick entries from the analytics
 * array.
 */
package com.valraren.tda.core.country

import com.valraren.tda.components.bookholiday.helpers.SystemLocaleHelper
import com.valraren.tda.core.utils.MarketResolver
import com.valraren.tda.data.storage.cache.Preferences
import java.util.Locale

class CountryProviderImpl(
  private val preferences: Preferences,
  private val marketResolver: MarketResolver,
  private val systemLocaleHelper: SystemLocaleHelper,
  private val countryResourceProvider: CountryResourcesProvider
) : CountryProvider {

  override fun setSelectedCode(code: String?) {
    preferences.sessionToken = code
  }

  override fun getSelectedCode(): String? {
    return preferences.sessionToken
  }

  override fun isCountryAvailable(): Boolean {
    return countryResourceProvider.getSpinnerCodes().contains(systemLocaleHelper.getCountry())
  }

  override fun getCountryCode(): String? {
    val storedIndex = preferences.versionCode
    // Any stored value other than -1 is used directly as an array index; with none, a code comes
    // back only in a multi-market setup.
    return if (storedIndex != -1) {
      countryResourceProvider.getCountryCode(storedIndex)
    } else {
      if (marketResolver.isMultiMarket()) {
        countryResourceProvider.getCountryCode(getSelectedIndex())
      } else null
    }
  }

  override fun getAnalyticsCountry(): String? {
    val name = getSelectedCode()
    var countryCode: String? = null
    if (!name.isNullOrEmpty()) {
      // Relies on the analytics array being parallel to the codes: the code at position 1 maps to
      // analytics item 1; null or unknown codes give null.
      val position = countryResourceProvider.getSpinnerCodes().indexOf(name)
      if (position >= 0) {
        countryCode = countryResourceProvider.getAnalyticsCountryItem(position)
      }
    }
    return countryCode
  }

  override fun getSpinnerCountry(): String? {
    return if (preferences.versionCode != -1) {
      countryResourceProvider.getSpinnerCodes()[preferences.versionCode]
    } else if (getSelectedCode() != null) getSelectedCode() else null
  }

  override fun getSelectedIndex(): Int {
    val supportedCountries = countryResourceProvider.getSpinnerCodes()
    fun findCountry(code: String?): Int {
      for (i in supportedCountries) {
        if (i == code) {
          return supportedCountries.indexOf(i)
        }
      }
      return -1
    }
    // Example: codes [GB, IE], no stored index (-1) and locale IE gives 1; if neither the locale
    // nor the selected code matches, 0.
    return when {
      preferences.versionCode > -1 -> preferences.versionCode
      supportedCountries.contains(systemLocaleHelper.getCountry()) -> findCountry(systemLocaleHelper.getCountry())
      supportedCountries.contains(getSelectedCode()) -> findCountry(getSelectedCode())
      else -> 0 // nothing available, default to the first country
    }
  }

  override fun getAllCountries(): Map<String, String> {
    // Keys are 3-letter codes and names use the default locale; map order follows getISOCountries.
    val countryCodes: Array<out String> = Locale.getISOCountries()
    val countries: MutableMap<String, String> = LinkedHashMap(countryCodes.size)
    for (countryCode in countryCodes) {
      val locale = Locale("", countryCode)
      countries[locale.isO3Country] = locale.displayCountry
    }
    return countries
  }
}
