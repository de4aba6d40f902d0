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
            TdaApplication.component.gardaDao,
            TdaApplication.component.messageOnlineDao,
            TdaApplication.component.highlightsDao,
            TdaApplication.component.boardingPassDao,
            TdaApplication.component.flightCheckInDao,
            TdaApplication.component.excursionsListDao,
            TdaApplication.component.transferInfoDao,
            TdaApplication.component.destinationDao,
            AuthManagerImpl,
            TdaApplication.component.tripDashboardDao,
            TdaApplication.component.shortlistExcursionDao,
            TdaApplication.component.recentlyViewedExcursionsDao,
            TdaApplication.component.flightDetailsDao
        )
}
