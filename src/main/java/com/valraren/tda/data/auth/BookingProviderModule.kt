/*
 * Builds the booking provider and its booking details repository by hand, from DAOs of the Room
 * database held by TdaRoomDatabaseManager, the shared NetworkApi.api and AuthManagerImpl.instance.
 */
package com.valraren.tda.data.auth

import app.util.date.DateUtilsHolder
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.messages.mapper.TdaChatDtoMapper
import com.valraren.tda.data.models.error.NetworkErrorModelDtoMapper
import com.valraren.tda.data.network.base.NetworkApi
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabaseManager
import com.valraren.tda.data.storage.provider.tables.booking.mapper.BookingMapper
import kotlin.jvm.JvmStatic

/**
 * Each call builds new provider and repository objects. Shared state lives in the Room database's
 * DAOs and AuthManagerImpl.instance.
 */
object BookingProviderModule {

    @JvmStatic
    fun provideBookingProvider(): BookingProvider =

        BookingProviderImpl(
            TdaRoomDatabaseManager.getInstance().getDatabase().gardaDao(),
            TdaRoomDatabaseManager.getInstance().getDatabase().userCentricBookingDao(),
            provideBookingDetailsRepository(),
            TdaRoomDatabaseManager.getInstance().getDatabase().customerAccountBookingSummariesDao(),
            provideUserSelectedBookingProvider(),
            AuthManagerImpl.instance,
            DateUtilsHolder.getDefault()
        )

    @JvmStatic
    fun provideUserSelectedBookingProvider(): UserSelectedBookingProvider = AuthManagerImpl.instance

    /**
     * The repository receives a gardaDao from the same database as the provider, so its booking
     * lookups work on the same tables.
     */
    @JvmStatic
    fun provideBookingDetailsRepository(): BookingDetailsRepository =
        BookingDetailsRepository(
            NetworkApi.api,
            BookingMapper(
                DateUtilsHolder.getDefault(),
                TdaChatDtoMapper,
                NetworkErrorModelDtoMapper
            ),
            TdaRoomDatabaseManager.getInstance().getDatabase().gardaDao()
        )
}
