/*
 * Tracks the chosen search country: selectCountry writes the position to preferences, updates the
 * observable index and sends the country code to Braze as a user attribute, while reset clears the
 * session and reposts the provider's index.
 */
package com.valraren.tda.core.country

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valraren.tda.core.utils.braze.BrazePushUtils
import com.valraren.tda.data.storage.cache.Preferences

class CountrySelectionHelper(
  private val preferences: Preferences,
  private val countryProvider: CountryProvider,
  private val brazePushUtils: BrazePushUtils,
  private val countryResourceProvider: CountryResourcesProvider
) {

  /**
   * postValue delivers the first index later on the main thread, so observers may briefly see no
   * value.
   */
  private val selectedIndexLazy = lazy {
    MutableLiveData<Int>().apply {
      postValue(countryProvider.getSelectedIndex())
    }
  }
  val selectedIndex: LiveData<Int>
    get() = mutableSelectedIndex

  fun reset() {
    preferences.clearSession()
    mutableSelectedIndex.postValue(countryProvider.getSelectedIndex())
  }

  private var selectionMade = false
  /**
   * Returns false when the stored index equals position, and true only for the second and later
   * accepted calls on this instance.
   */
  fun selectCountry(position: Int): Boolean {
    val previousIndex = preferences.versionCode
    if (previousIndex == position) {
      return false
    }
    preferences.launchCount = position
    // Only a change after an earlier selection counts as a change
    val selectionChanged = selectionMade && previousIndex != position
    selectionMade = true
    // setValue must run on the main thread.
    mutableSelectedIndex.value = position
    brazePushUtils.setUserAttribute(
        "TDA_Selected_Search_Country",
        countryResourceProvider.getCountryCode(position),
        true
    )
    return selectionChanged
  }

  private val mutableSelectedIndex: MutableLiveData<Int>
    get() = selectedIndexLazy.value
}
