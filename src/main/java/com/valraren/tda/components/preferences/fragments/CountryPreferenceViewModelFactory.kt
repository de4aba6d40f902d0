/*
 * Builds CountryPreferenceViewModel for ViewModelProvider. It takes the collaborators from module
 * properties and provider functions, and creates a new PreferenceAnalytics on each call. Requests
 * for any class that fails the check throw IllegalArgumentException.
 */
package com.valraren.tda.components.preferences.fragments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.events.booking.BookingEventsModule
import com.valraren.tda.components.bookholiday.BookHolidayModule
import com.valraren.tda.components.preferences.analytics.PreferenceAnalytics
import com.valraren.tda.core.country.CountryModule

class CountryPreferenceViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts ViewModel or any supertype of CountryPreferenceViewModel,
        // and the unchecked cast then returns this view model for it.
        return if (modelClass.isAssignableFrom(CountryPreferenceViewModel::class.java)) {
            CountryPreferenceViewModel(
                CountryModule.countrySelectionHelper,
                CountryModule.countryResourcesProvider,
                CountryModule.countryProvider,
                PreferenceAnalytics(),
                BookHolidayModule.provideBookHolidayInteractor(),
                SchedulerModule.provideSchedulerProvider(),
                BookingEventsModule.bookingEventsPublisher()
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
