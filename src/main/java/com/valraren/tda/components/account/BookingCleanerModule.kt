/*
 * Assembles the repository that the booking-centric interactor uses to act on booking-related
 * storage. It receives the network API, AuthManagerImpl and twelve DAOs, all taken from the Room
 * database returned by TdaRoomDatabaseManager.
 */
package com.valraren.tda.components.account

import com.valraren.tda.components.account.repository.BookingCleanerRepository
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.network.base.NetworkApi
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabaseManager

object BookingCleanerModule {

    /**
     * The arguments are positional, so their order must match the repository constructor;
     * AuthManagerImpl sits between destinationDao and tripDashboardDao.
     * getInstance().getDatabase() is evaluated again for each DAO.
     */
    fun createBookingCleanerRepository() =
        BookingCleanerRepository(
            NetworkApi.api,
            TdaRoomDatabaseManager.getInstance().getDatabase().gardaDao(),
            TdaRoomDatabaseManager.getInstance().getDatabase().messageOnlineDao(),
            TdaRoomDatabaseManager.getInstance().getDatabase().highlightsDao(),
            TdaRoomDatabaseManager.getInstance().getDatabase().boardingPassDao(),
            TdaRoomDatabaseManager.getInstance().getDatabase().flightCheckInDao(),
            TdaRoomDatabaseManager.getInstance().getDatabase().excursionsListDao(),
            TdaRoomDatabaseManager.getInstance().getDatabase().transferInfoDao(),
            TdaRoomDatabaseManager.getInstance().getDatabase().destinationDao(),
            AuthManagerImpl,
            TdaRoomDatabaseManager.getInstance().getDatabase().tripDashboardDao(),
            TdaRoomDatabaseManager.getInstance().getDatabase().shortlistExcursionDao(),
            TdaRoomDatabaseManager.getInstance().getDatabase().recentlyViewedExcursionsDao(),
            TdaRoomDatabaseManager.getInstance().getDatabase().flightDetailsDao()
        )
}
