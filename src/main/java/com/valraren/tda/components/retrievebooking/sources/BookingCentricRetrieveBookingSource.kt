/*
 * Builds a ready-to-use BookingCentricSource by collecting each of its collaborators from module
 * objects and singletons and handing them to its constructor. Each call to createSource builds a
 * new CriticalUpdateHandlingTransformer and a new ExcursionsBookingCentricMapperImpl, while
 * objects such as AuthManagerImpl, UpdateManager and NetworkErrorModelDtoMapper are passed as the
 * same instances every time. The repositories, analytics, event publisher and country provider
 * come from their module factories, and the booked-excursions DAO comes from the Room database
 * instance, so whether those are shared depends on those factories.
 */
package com.valraren.tda.components.retrievebooking.sources

import app.util.date.DateHelperImpl
import com.valraren.tda.compkit.events.booking.BookingEventsModule
import com.valraren.tda.compkit.events.booking.BookingEventsPublisher
import com.valraren.tda.components.account.BookingModule
import com.valraren.tda.components.account.repository.AddBookingRepository
import com.valraren.tda.components.auth.AuthModule
import com.valraren.tda.components.auth.analytics.AuthenticationAnalytics
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.country.CountryProvider
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.auth.BookingProviderModule
import com.valraren.tda.data.models.error.NetworkErrorModelDtoMapper
import com.valraren.tda.data.models.response.booking.AddBookingResponseWrapper
import com.valraren.tda.data.network.base.NetworkApi
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabaseManager
import com.valraren.tda.data.storage.provider.tables.excursions.booked.BookedExcursionsDao
import com.valraren.tda.update.CriticalUpdateHandlingTransformer
import com.valraren.tda.update.UpdateManager
import io.reactivex.SingleTransformer

object BookingCentricRetrieveBookingSource {

    /**
     * Each call returns a new source, with no caching here.
     */
    fun createSource(): BookingCentricSource {
        val tdaApi = NetworkApi.api
        val authManager = AuthManagerImpl
        val userSelectedBookingProvider =
            BookingProviderModule.provideUserSelectedBookingProvider()
        val updateManager = UpdateManager
        // The transformer is typed on AddBookingResponseWrapper because the source composes it
        // into the add-booking chain after the raw response has been wrapped with its headers.
        val criticalUpdateHandlingTransformer: SingleTransformer<AddBookingResponseWrapper, AddBookingResponseWrapper> =
            CriticalUpdateHandlingTransformer(
                manager = updateManager
            )
        val bookingModule = BookingModule
        val addBookingRepository: AddBookingRepository = bookingModule.createAddBookingRepository()
        val authenticationAnalytics: AuthenticationAnalytics =
            AuthModule.provideAuthenticationAnalytics()
        val bookingEventsPublisher: BookingEventsPublisher =
            BookingEventsModule.bookingEventsPublisher()

        // The source uses this mapper in cacheExcursions to turn excursion summaries into entities
        // for the booked-excursions DAO.
        val excursionsMapper: ExcursionsBookingCentricMapper = ExcursionsBookingCentricMapperImpl(
            DateHelperImpl
        )

        // The excursions DAO comes from the app's Room database.
        val bookedExcursionsDao: BookedExcursionsDao = TdaRoomDatabaseManager.getInstance().getDatabase().bookedExcursionsDao()

        val countryProvider: CountryProvider = CountryModule.getCountryProvider()
        val genericBookingRepository = bookingModule.createGenericBookingRepository()
        val networkErrorModelDtoMapper = NetworkErrorModelDtoMapper

        // Arguments are positional, so their order must follow the BookingCentricSource
        // constructor's parameter list.
        return BookingCentricSource(
            tdaApi,
            authManager,
            userSelectedBookingProvider,
            criticalUpdateHandlingTransformer,
            addBookingRepository,
            authenticationAnalytics,
            bookingEventsPublisher,
            excursionsMapper,
            bookedExcursionsDao,
            countryProvider,
            genericBookingRepository,
            networkErrorModelDtoMapper
        )
    }
}
