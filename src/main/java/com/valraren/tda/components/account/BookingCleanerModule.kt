package com.valraren.tda.components.account

import com.valraren.tda.TdaApplication
import com.valraren.tda.components.account.repository.BookingCleanerRepository
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.network.base.NetworkApi

object BookingCleanerModule {

    /**
     * The repository receives each booking-related DAO plus AuthManagerImpl. Any table whose DAO
     * is not passed here is left out of its reach. A new instance is built on every call.
     */
    fun createBookingCleanerRepository() =
        BookingCleanerRepository(
            NetworkApi.api,
            TdaApplication.getDatabase().gardaDao(),
            TdaApplication.getDatabase().messageOnlineDao(),
            TdaApplication.getDatabase().highlightsDao(),
            TdaApplication.getDatabase().boardingPassDao(),
            TdaApplication.getDatabase().flightCheckInDao(),
            TdaApplication.getDatabase().excursionsListDao(),
            TdaApplication.getDatabase().transferInfoDao(),
            TdaApplication.getDatabase().destinationDao(),
            AuthManagerImpl,
            TdaApplication.getDatabase().tripDashboardDao(),
            TdaApplication.getDatabase().shortlistExcursionDao(),
            TdaApplication.getDatabase().recentlyViewedExcursionsDao(),
            TdaApplication.getDatabase().flightDetailsDao()
        )
}
