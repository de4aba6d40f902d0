/*
 * Applies a language or country pick from the onboarding picker. setPickerType must be called
 * first: until then the type is -1, onItemSelected ignores selections and getSelectedValue reports
 * the country code. A language pick updates LocaleConfig, rebuilds app dependencies through
 * HeaderLocaleUpdater and persists the locale tag. A country pick goes to CountrySelectionHelper
 * and publishes a booking event.
 */
package com.valraren.tda.components.onboarding.viewmodel

import androidx.lifecycle.ViewModel
import com.valraren.tda.compkit.events.booking.BookingEventsPublisher
import com.valraren.tda.compkit.events.booking.BookingReason
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.components.onboarding.utils.HeaderLocaleUpdater
import com.valraren.tda.core.country.CountryProvider
import com.valraren.tda.core.country.CountrySelectionHelper
import com.valraren.tda.core.locale.LocaleConfig
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.storage.cache.Preferences

/**
 * ViewModel responsible for handling picker state (language/country) in onboarding.
 * Picker type 1 is the language picker, 2 the country picker.
 */
class PickerViewModel(
    private val countrySelectionHelper: CountrySelectionHelper,
    private val bookingEventsPublisher: BookingEventsPublisher,
    private val localeConfig: LocaleConfig,
    private val countryProvider: CountryProvider,
    stringProvider: StringProvider,
    private val preferences: Preferences,
    private val headerLocaleUpdater: HeaderLocaleUpdater
) : ViewModel() {

    private var pickerType: Int = -1

    /**
     * A null country code from the provider becomes an empty string.
     */
    fun getCountryCode(): String = countryProvider.getCountryCode().orEmpty()

    fun getSelectedValue(): String? = if (pickerType == 1) {
        getLocaleTag()
    } else {
        getCountryCode()
    }

    fun getLocaleTag(): String = localeConfig.locale.toString()

    fun onItemSelected(position: Int) {
        when (pickerType) {
            1 -> {
                selectLanguage(position)
            }

            2 -> {
                selectCountry(position)
            }
        }
    }

    fun selectCountry(position: Int) {
        // Reselecting the helper's current index does nothing, so BookingCountryChanged is
        // published only on a real change.
        if (position != countrySelectionHelper.selectedIndex.value.intOrZero()) {
            countrySelectionHelper.selectCountry(position)
            bookingEventsPublisher.publish(BookingReason.BookingCountryChanged)
        }
    }

    fun selectLanguage(position: Int) {
        // The chosen entry is looked up by the same position in getSupportedLocales, so the
        // picker's option order must match that list.
        localeConfig.onLocaleChanged(localeConfig.getSupportedLocales()[position])
        headerLocaleUpdater.updateHeaderLocale()
        preferences.setDarkMode(true)
        preferences.setLocale(localeConfig.toLocaleTag(localeConfig.locale))
    }

    fun setPickerType(pickerType: Int) {
        this.pickerType = pickerType
    }
}
