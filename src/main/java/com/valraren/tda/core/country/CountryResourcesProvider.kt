/*
 * Reads the country resource arrays through StringProvider: codes, display names, flags and
 * analytics names, all indexed by the same position. getCountryInfos zips the first three into
 * CountryInfo rows.
 */
package com.valraren.tda.core.country

import android.content.res.TypedArray
import com.valraren.tda.R
import com.valraren.tda.core.resources.StringProvider

class CountryResourcesProvider(private val stringProvider: StringProvider) {

  fun getCountryInfos(): List<CountryInfo> {
    // zip stops at the shortest list, so extra entries in any longer array are dropped.
    return getSpinnerCodes()
        .zip(getSpinnerItems())
        .zip(getFlagIconIds())
        .map { (oldPair, icon) ->
          CountryInfo (
              oldPair.first,
              oldPair.second,
              icon)
        }
  }

  fun getFlagIconIds(): List<Int> {
    return stringProvider.getTypedArray(R.array.country_flag_icons).resolveResourceIds()
  }

  fun getSpinnerCodes(): List<String> {
    return stringProvider.getStringArray(R.array.country_spinner_codes).toList()
  }

  fun getSpinnerItems(): List<String> {
    return stringProvider.getTypedArray(R.array.country_spinner_items).resolveResourceIds()
        .map {
          stringProvider.getString(it)
        }
  }

  /**
   * Missing entries become -1, and the array is recycled after reading, so each call fetches a
   * fresh one.
   */
  private fun TypedArray.resolveResourceIds(): List<Int> {
    return (0 until length())
        .map { getResourceId(it, -1) }
        .also { recycle() }
  }

  fun getAnalyticsCountryItem(position: Int): String {
    return stringProvider.getStringArray(R.array.analytics_country_spinner_items)[position]
  }

  fun getCountryCode(index: Int): String {
    return stringProvider.getStringArray(R.array.country_spinner_codes)[index]
  }
}
