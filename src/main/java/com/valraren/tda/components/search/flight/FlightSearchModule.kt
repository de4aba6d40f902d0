/*
 * Wires the flight search collaborators by hand. Each provider builds its objects on the spot
 * rather than caching them. The repository combines the network API, three DAOs from the Room
 * database, the mapper object and providers taken from other modules. Helpers that need a
 * PassengerManager each create their own.
 */
package com.valraren.tda.components.search.flight

import app.core.util.time.TimeProvider
import app.util.date.DateUtilsHolder
import com.valraren.tda.components.pax.utils.PassengerManager
import com.valraren.tda.components.pax.utils.PassengerManagerImpl
import com.valraren.tda.components.search.common.utils.DateRangeToTextMapper
import com.valraren.tda.components.search.flight.common.analytics.FlightSearchAnalytics
import com.valraren.tda.components.search.flight.common.mappers.FlightSearchMapper
import com.valraren.tda.components.search.flight.common.mappers.FlightSearchRequestHelper
import com.valraren.tda.components.search.flight.common.repositories.FlightSearchRepository
import com.valraren.tda.components.search.flight.pax.mappers.FlightPaxTextMapper
import com.valraren.tda.components.search.seasonselector.SeasonSelectorModule
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.data.network.base.NetworkApi
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabaseManager

/**
 * The flight search pieces shared by its form, pickers and recent searches. Each call builds a new
 * instance; the stored state lives in the Room tables the repository reads.
 */
object FlightSearchModule {

    @JvmStatic
    fun provideFlightSearchRepository(): FlightSearchRepository {
        // The three DAOs passed below all come from this one database object.
        val database = TdaRoomDatabaseManager.getInstance().getDatabase()
        return FlightSearchRepository(
            NetworkApi.api,
            database.flightSearchFormDao(),
            database.flightSearchDao(),
            database.flightRecentSearchDao(),
            FlightSearchMapper,
            SeasonSelectorModule.provideRepository(),
            TimeProvider(),
            CountryModule.getCountryProvider(),
            ResourcesModule.provideStringProvider()
        )
    }

    /**
     * Each call returns a new PassengerManagerImpl, so the helper and the text mapper below never
     * share one.
     */
    @JvmStatic
    fun providePassengerManager(): PassengerManager = PassengerManagerImpl()

    @JvmStatic
    fun provideFlightSearchRequestHelper(): FlightSearchRequestHelper =
        FlightSearchRequestHelper(providePassengerManager(), DateUtilsHolder.getDefault())

    /**
     * Date texts use the string provider together with the default date utilities.
     */
    @JvmStatic
    fun provideDateRangeToTextMapper(): DateRangeToTextMapper =
        DateRangeToTextMapper(ResourcesModule.provideStringProvider(), DateUtilsHolder.getDefault())

    @JvmStatic
    fun provideFlightPaxTextMapper(): FlightPaxTextMapper =
        FlightPaxTextMapper(providePassengerManager(), ResourcesModule.provideStringProvider())

    /**
     * The analytics object is tied to the context that ContextProviderModule provides.
     */
    @JvmStatic
    fun provideFlightSearchAnalytics(): FlightSearchAnalytics =
        FlightSearchAnalytics(ContextProviderModule.provideContext())
}
