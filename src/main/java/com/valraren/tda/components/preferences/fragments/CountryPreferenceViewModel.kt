/*
 * Backs the country picker. It exposes the country list and the shared selected index from
 * CountrySelectionHelper. When the selection changes, it stores the new index, clears saved
 * holiday and recent flight searches, and publishes BookingCountryChanged. Both clears run through
 * the scheduler provider, ignore errors and are kept in the view model's disposables.
 */
package com.valraren.tda.components.preferences.fragments

import androidx.lifecycle.LiveData
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.events.booking.BookingEventsPublisher
import com.valraren.tda.compkit.events.booking.BookingReason
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.compkit.extensions.scheduleCompletableOn
import com.valraren.tda.components.bookholiday.interactors.BookHolidayInteractor
import com.valraren.tda.components.preferences.analytics.PreferenceAnalytics
import com.valraren.tda.core.country.CountryInfo
import com.valraren.tda.core.country.CountryProvider
import com.valraren.tda.core.country.CountryResourcesProvider
import com.valraren.tda.core.country.CountrySelectionHelper

class CountryPreferenceViewModel constructor(
    val countrySelectionHelper: CountrySelectionHelper,
    val countryResourceProvider: CountryResourcesProvider,
    val countryProvider: CountryProvider,
    val countryPreferenceAnalytics: PreferenceAnalytics,
    val interactor: BookHolidayInteractor,
    val schedulerProvider: SchedulerProvider,
    val bookingEventsPublisher: BookingEventsPublisher
) : DisposableViewModel() {

    fun getCountries(): List<CountryInfo> {
        return countryResourceProvider.getCountryInfos()
    }

    fun getSelectedCountryIndex(): LiveData<Int> {
        return countrySelectionHelper.selectedIndex
    }

    private fun resetFlightSelection() {
        // onErrorComplete lets a failed clear finish quietly; adding the disposable cancels it
        // along with the view model.
        val disposable = interactor.clearRecentFlightSearches()
            .scheduleCompletableOn(schedulerProvider)
            .onErrorComplete().subscribe()
        addDisposable(disposable)
    }

    private fun resetHolidaySelection() {
        val disposable = interactor.clearHolidaySearches()
            .scheduleCompletableOn(schedulerProvider)
            .onErrorComplete().subscribe()
        addDisposable(disposable)
    }

    fun selectCountry(selectedIndex: Int) {
        // Picking the index already selected does nothing; e.g. index 3 when 1 is selected stores
        // 3, runs both clears and publishes the event.
        val index: Int = countrySelectionHelper.selectedIndex.value.intOrZero()
        if (selectedIndex != index) {
            countrySelectionHelper.selectCountry(selectedIndex)
            resetHolidaySelection()
            resetFlightSelection()
            bookingEventsPublisher.publish(BookingReason.BookingCountryChanged)
        }
    }

    fun trackCountryName(selectedCountry: String) {
        // Pairs the analytics country from countryProvider with the text of the checked button.
        countryPreferenceAnalytics.trackCountrySelected(countryProvider.getAnalyticsCountry(), selectedCountry)
    }
}
