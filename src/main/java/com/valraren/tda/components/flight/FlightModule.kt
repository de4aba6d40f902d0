/*
 * Supplies the dependencies for the flight tabs screen and for flight check-in.
 * tabsViewModelFactory is the entry point: it takes the selected flight, if there is one, plus the
 * saved-state owner. It then pulls in a details interactor, a tab mapper and analytics, each newly
 * made. The repository and interactor builders are built the same way as those in
 * FlightDetailsModule, so a change to one set is not seen by the other.
 */
package com.valraren.tda.components.flight

import androidx.savedstate.SavedStateRegistryOwner
import app.util.date.DateUtilsHolder
import com.valraren.tda.TdaApplication
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.components.flight.analytics.FlightAnalytics
import com.valraren.tda.components.flight.fragments.FlightTabsViewModelFactory
import com.valraren.tda.components.flight.intents.FlightEmailFormatter
import com.valraren.tda.components.flight.interactors.FlightDetailsInteractor
import com.valraren.tda.components.flight.mapper.FlightCheckInEntityMapper
import com.valraren.tda.components.flight.mapper.FlightDetailsDomainMapper
import com.valraren.tda.components.flight.mapper.FlightDirectionsEntityMapper
import com.valraren.tda.components.flight.mapper.FlightTabUiMapper
import com.valraren.tda.components.flight.mapper.LuggageMapper
import com.valraren.tda.components.flight.repository.FlightCheckInStatusRepository
import com.valraren.tda.components.flight.repository.FlightCheckinRepository
import com.valraren.tda.components.flight.repository.FlightDirectionsRepository
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.data.network.base.NetworkApi

object FlightModule {

    /**
     * Created once, when FlightModule is first accessed. The other members here build a new object
     * on every call or read.
     */
    private val flightEmailFormatter = FlightEmailFormatter(
        DateUtilsHolder.getDefault(),
        ResourcesModule.provideStringProvider(),
        LuggageMapper
    )

    fun directionsRepository(): FlightDirectionsRepository {
        return FlightDirectionsRepository(
            api = NetworkApi.instance.api,
            dao = TdaApplication.getInstance().flightDetailsDao,
            entityMapper = FlightDirectionsEntityMapper,
            domainMapper = FlightDetailsDomainMapper,
            countryProvider = CountryModule.provideCountryProvider()
        )
    }

    fun checkInStatusRepository(): FlightCheckInStatusRepository {
        return FlightCheckInStatusRepository(
            api = NetworkApi.instance.api,
            dao = TdaApplication.getInstance().flightDetailsDao,
            entityMapper = FlightCheckInEntityMapper,
            countryProvider = CountryModule.provideCountryProvider()
        )
    }

    /**
     * Builds fresh directions and check-in status repositories on every call, exactly as
     * FlightDetailsModule.interactor does.
     */
    fun detailsInteractor(): FlightDetailsInteractor {
        return FlightDetailsInteractor(
            flightDirectionsRepository = directionsRepository(),
            flightCheckInStatusRepository = checkInStatusRepository()
        )
    }

    @JvmStatic
    fun checkinRepository(): FlightCheckinRepository {
        return FlightCheckinRepository(
            api = NetworkApi.instance.api,
            flightCheckInDao = TdaApplication.getRoomDatabase().flightCheckInDao()
        )
    }

    /**
     * A getter, not a stored value: each read creates a new FlightAnalytics from the context
     * provided at that moment.
     */
    @JvmStatic
    val analytics: FlightAnalytics
        get() = FlightAnalytics(
            context = ContextProviderModule.provideContext().context
        )

    /**
     * Also recomputed on each read, so the mapper uses whatever string provider is returned at
     * that time.
     */
    val tabUiMapper: FlightTabUiMapper
        get() = FlightTabUiMapper(
            stringProvider = ResourcesModule.provideStringProvider()
        )

    /**
     * flightId and bookingRef may be null. showTabsIfNoFlightSelected is passed on as showTabs,
     * and owner gives the factory a SavedStateRegistryOwner for saving and restoring state.
     */
    fun tabsViewModelFactory(
        flightId: String?,
        bookingRef: String?,
        showTabsIfNoFlightSelected: Boolean,
        owner: SavedStateRegistryOwner
    ): FlightTabsViewModelFactory {
        return FlightTabsViewModelFactory(
            flightId = flightId,
            bookingRef = bookingRef,
            showTabs = showTabsIfNoFlightSelected,
            interactor = detailsInteractor(),
            schedulerProvider = SchedulerModule.provideSchedulerProvider(),
            flightTabUiMapper = tabUiMapper,
            analytics = analytics,
            owner = owner
        )
    }
}
