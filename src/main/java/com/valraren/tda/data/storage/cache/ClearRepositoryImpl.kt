/*
 * Wipes local app data: first the preferences store, then each Room table listed below through its
 * DAO.
 */
package com.valraren.tda.data.storage.cache

import com.valraren.tda.data.storage.provider.room.TdaRoomDatabase
import io.reactivex.Completable

class ClearRepositoryImpl constructor(
    private val db: TdaRoomDatabase,
    private val preferences: Preferences
) : ClearRepository {

    /**
     * fromAction defers the work until subscription and repeats it on each subscribe. If any step
     * throws, the following steps are skipped and the Completable errors. Preferences are cleared
     * first, so they are wiped even if a DAO call later fails.
     */
    override fun clear(): Completable = Completable.fromAction {
        preferences.clear()
        with(db) {
            // Some DAOs are called more than once: gardaDao clears gardas and bookings, and
            // flightSearchDao clears configs and responses.
            gardaDao().deleteAllGardas()
            userProfileDao().deleteAll()
            searchTabsDao().clear()
            gardaDao().deleteAllBookings()
            highlightsDao().deleteAll()
            interimDao().deleteAll()
            messageOnlineDao().deleteAll()
            flightCheckInDao().deleteAll()
            boardingPassDao().deleteAll()
            userCentricBookingDao().deleteAll()
            flightSearchFormDao().deleteForms()
            holidaySearchConfigAndResponseDao().clearAll()
            excursionsListDao().deleteAll()
            excursionDetailsDao().deleteAll()
            bookedExcursionsDao().deleteAll()
            flightSearchDao().deleteConfigs()
            flightSearchDao().deleteResponses()
            customerAccountBookingSummariesDao().clear()
            preferencesDao().clearPreferences()
            flightRecentSearchDao().deleteAll()
            holidayRecentSearchDao().deleteAll()
            genericBookingDao().deleteAll()
            recentlyViewedExcursionsDao().deleteAll()
            shortlistExcursionDao().deleteAll()
            shortlistHolidayDao().deleteAll()
            flightDetailsDao().deleteAll()
        }
    }
}
