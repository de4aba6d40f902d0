/*
 * Builds booking repositories from the network API and the Room DAOs. The details and add
 * repositories each construct their own BookingMapper from the same three arguments, and both use
 * gardaDao, while the generic repository uses only genericBookingDao. AccountDetailsModule takes
 * the details and generic repositories from here for its interactors.
 */
package com.valraren.tda.components.account

import app.util.date.DateUtilsHolder
import com.valraren.tda.components.account.repository.AddBookingRepositoryImpl
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.account.repository.GenericBookingRepository
import com.valraren.tda.components.account.repository.GenericBookingRepositoryImpl
import com.valraren.tda.components.messages.mapper.TdaChatDtoMapper
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.data.models.error.NetworkErrorModelDtoMapper
import com.valraren.tda.data.network.base.NetworkApi
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabaseManager
import com.valraren.tda.data.storage.provider.tables.booking.mapper.BookingMapper

/** Factory methods for Booking presentation layer components. */
object BookingModule {

    @JvmStatic
    fun createBookingDetailsRepository(): BookingDetailsRepository {
        return BookingDetailsRepository(
            NetworkApi.api,
            BookingMapper(DateUtilsHolder.getDefault(), TdaChatDtoMapper, NetworkErrorModelDtoMapper),
            TdaRoomDatabaseManager.getInstance().getDatabase().gardaDao()
        )
    }

    /**
     * Returns the interface type, so callers cannot reach anything specific to
     * GenericBookingRepositoryImpl.
     */
    fun createGenericBookingRepository(): GenericBookingRepository {
        return GenericBookingRepositoryImpl(TdaRoomDatabaseManager.getInstance().getDatabase().genericBookingDao())
    }

    /**
     * Unlike the generic factory, this one exposes the concrete AddBookingRepositoryImpl type to
     * its callers.
     */
    fun createAddBookingRepository(): AddBookingRepositoryImpl {
        return AddBookingRepositoryImpl(
            TdaRoomDatabaseManager.getInstance().getDatabase().gardaDao(),
            BookingMapper(DateUtilsHolder.getDefault(), TdaChatDtoMapper, NetworkErrorModelDtoMapper),
            ResourcesModule.provideStringProvider()
        )
    }
}
