/*
 * Wipes the user's locally stored search, preference and highlight data and refreshes the server
 * session, all inside one Completable, and passes language-picker events on to analytics.
 * clearUserData does nothing until it is subscribed, and then runs every step in order on the
 * subscribing thread. The first exception stops the remaining steps and reaches the subscriber
 * through onError.
 */
package com.valraren.tda.components.languagepicker.interactors

import app.booking.service.TravelApiService
import com.valraren.tda.components.highlights.interactors.HighlightsRepository
import com.valraren.tda.components.languagepicker.analytics.LanguagePickerAnalytics
import com.valraren.tda.components.search.results.list.models.db.HolidaySearchResultDao
import com.valraren.tda.data.auth.BookingProvider
import com.valraren.tda.data.storage.cache.Preferences
import com.valraren.tda.data.storage.provider.tables.preferences.PreferencesDao
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchDao
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchConfigAndResponseDao
import com.valraren.tda.data.storage.provider.tables.search.holiday.recentsearch.HolidaySearchFormAndSearchesDao
import com.valraren.tda.data.storage.provider.tables.search.tabs.SearchTabsDao
import io.reactivex.Completable

class LanguagePickerInteractor(
    private val languagePickerAnalytics: LanguagePickerAnalytics,
    private val searchTabsDao: SearchTabsDao,
    private val preferencesDao: PreferencesDao,
    private val holidaySearchConfigAndResponseDao: HolidaySearchConfigAndResponseDao,
    private val holidaySearchResultsDao: HolidaySearchResultDao,
    private val holidaySearchFormAndSearchesDao: HolidaySearchFormAndSearchesDao,
    private val flightSearchDao: FlightSearchDao,
    private val bookingProvider: BookingProvider,
    private val highlightsRepository: HighlightsRepository,
    private val api: TravelApiService,
    private val preferences: Preferences,
) {

    /**
     * Each subscription reruns the whole sequence. If a step throws, the steps after it never run,
     * so for example a failure in searchTabsDao.clear() leaves every holiday and flight table
     * untouched.
     */
    fun clearUserData(): Completable = Completable.create { emitter ->
        try {
            // The safe call means a null reservation code is passed when no booking is selected.
            highlightsRepository.refreshHomecards(bookingProvider.getSelectedBooking()?.reservationCode)
            searchTabsDao.clear()
            preferencesDao.clearPreferences()
            holidaySearchFormAndSearchesDao.deleteAll()
            holidaySearchConfigAndResponseDao.deleteConfigs()
            holidaySearchConfigAndResponseDao.deleteResponses()
            holidaySearchResultsDao.clearResults()
            flightSearchDao.deleteResponses()
            flightSearchDao.deleteConfigs()
            // This runs after preferencesDao.clearPreferences(), so notifications end up switched
            // on whatever the user had set before.
            preferences.setNotificationsEnabled(true)

            // The session refresh comes last, after the local data is gone, and the Completable
            // completes only once this call returns without throwing.
            api.refreshSession()

            emitter.onComplete()
        } catch (e: Exception) {
            // Only Exception subclasses are caught and forwarded here.
            emitter.onError(e)
        }
    }

    fun confirmLanguage(confirmedLanguage: String) {
        languagePickerAnalytics.trackLanguageConfirmation(confirmedLanguage)
    }
    fun trackClosed() = languagePickerAnalytics.trackPickerOpened()
}
