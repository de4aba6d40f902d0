/*
 * Builds itinerary analytics and the itinerary interactor by hand from global singletons,
 * returning new objects on each call with no caching. The interactor gets a private repository
 * that joins the network API, the Room itinerary DAO and a DTO mapper. It also gets booking
 * details and booking provider objects from other modules.
 */
package com.valraren.tda.components.holidaysummary

import com.valraren.tda.core.TdaBaseApplication
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabaseManager
import com.valraren.tda.components.account.AccountDetailsModule
import com.valraren.tda.components.holidaysummary.analytics.ItineraryAnalytics
import com.valraren.tda.components.holidaysummary.interactors.ItineraryInteractor
import com.valraren.tda.components.holidaysummary.repository.ItineraryRepository
import com.valraren.tda.components.holidaysummary.repository.mapper.ItineraryDtoMapper
import com.valraren.tda.data.auth.BookingProviderModule
import com.valraren.tda.data.network.base.NetworkApi

internal object ItineraryModule {

    internal fun createItineraryAnalytics(): ItineraryAnalytics {
        // Reads the application context from TdaBaseApplication, so it can only run once that
        // application is set up.
        return ItineraryAnalytics(TdaBaseApplication.application.applicationContext)
    }

    internal fun createItineraryInteractor(): ItineraryInteractor = ItineraryInteractor(
        createItineraryRepository(),
        AccountDetailsModule.createBookingDetailsRepository(),
        BookingProviderModule.provideBookingProvider()
    )

    private fun createItineraryRepository(): ItineraryRepository {
        return ItineraryRepository(
            NetworkApi.instance.api,
            TdaRoomDatabaseManager.getInstance().getDatabase().itineraryDao(),
            ItineraryDtoMapper()
        )
    }
}
