/*
 * Builds a UserCentricBookingSource with its dependencies taken from the database manager, network
 * API and module accessors.
 */
package com.valraren.tda.components.retrievebooking.sources

import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.data.auth.BookingProviderModule
import com.valraren.tda.data.network.base.NetworkApi
import app.core.util.time.TimeProvider
import app.util.date.DateHelperImpl
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabaseManager

object UserCentricRetrieveBookingSource {

    fun create(): UserCentricBookingSource {
        // Each call creates a new source with a new TimeProvider and mapper. Both DAOs come from
        // the database returned by TdaRoomDatabaseManager.getInstance().
        return UserCentricBookingSource(
            userCentricBookingDao = TdaRoomDatabaseManager.getInstance().getDatabase().userCentricBookingDao(),
            tdaApi = NetworkApi.getApi(),
            timeProvider = TimeProvider(),
            userSelectedBookingProvider = BookingProviderModule.provideUserSelectedBookingProvider(),
            excursionsMapper = ExcursionsBookingCentricMapperImpl(DateHelperImpl),
            bookedExcursionsDao = TdaRoomDatabaseManager.getInstance().getDatabase().bookedExcursionsDao(),
            countryProvider = CountryModule.getCountryProvider()
        )
    }
}
