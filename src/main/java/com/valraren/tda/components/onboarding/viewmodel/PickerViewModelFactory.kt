/*
 * Builds PickerViewModel by pulling each collaborator from module-level providers at creation
 * time, with a new HeaderLocaleUpdater for every instance. The factory itself holds no state and
 * takes no arguments.
 */
package com.valraren.tda.components.onboarding.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.compkit.events.booking.BookingEventsModule
import com.valraren.tda.components.onboarding.utils.HeaderLocaleUpdater
import com.valraren.tda.core.TuiConfig
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.data.storage.cache.SharedPreferencesModule

/**
 * Factory responsible for creating [PickerViewModel] instances.
 */
class PickerViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts PickerViewModel or any supertype of it; any unrelated class falls through to the
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(PickerViewModel::class.java)) {
            // The cast to T cannot be checked at runtime because of type erasure; the
            // isAssignableFrom test above is what makes it hold.
            @Suppress("UNCHECKED_CAST")
            return PickerViewModel(
                countrySelectionHelper = CountryModule.countrySelectionHelper,
                bookingEventsPublisher = BookingEventsModule.bookingEventsPublisher(),
                localeConfig = TuiConfig.localeConfig,
                countryProvider = CountryModule.countryProvider,
                stringProvider = ResourcesModule.provideStringProvider(),
                preferences = SharedPreferencesModule.providePreferences(),
                headerLocaleUpdater = HeaderLocaleUpdater()
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
