/*
 * Builds the date picker's object graph by hand. The view model factory pulls in a newly built
 * interactor, UI model mapper, analytics mapper and analytics tracker. The interactor in turn
 * combines repositories, mappers and helpers taken from the flight search, form, season selector,
 * feature switch and resource modules. Nothing is cached in this object, so every provider call
 * constructs new instances of the classes it names directly.
 */
package com.valraren.tda.components.search.flight.datepicker

import app.util.date.DateUtilsHolder
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.components.search.common.utils.datepicker.view.CalendarViewConfigBuilder
import com.valraren.tda.components.search.flight.FlightSearchModule
import com.valraren.tda.components.search.flight.common.mappers.FlightsAndRoutesMapper
import com.valraren.tda.components.search.flight.datepicker.analytics.FlightSearchDatePickerAnalytics
import com.valraren.tda.components.search.flight.datepicker.analytics.FlightSearchDatePickerAnalyticsMapper
import com.valraren.tda.components.search.flight.datepicker.interactors.FlightSearchDatePickerInteractor
import com.valraren.tda.components.search.flight.datepicker.mappers.FlightSearchDatePickerInteractorMapper
import com.valraren.tda.components.search.flight.datepicker.mappers.FlightSearchDatePickerUiModelMapper
import com.valraren.tda.components.search.flight.datepicker.viewmodels.FlightSearchDatePickerViewModelFactory
import com.valraren.tda.components.search.flight.form.FlightSearchFormModule
import com.valraren.tda.components.search.seasonselector.SeasonSelectorModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.featureswitch.FeatureSwitchModule

object FlightSearchDatePickerModule {

    /**
     * Each mapper asks DateUtilsHolder for its date helper at the moment it is built, instead of
     * this object holding one.
     */
    fun provideAnalyticsMapper(): FlightSearchDatePickerAnalyticsMapper {
        return FlightSearchDatePickerAnalyticsMapper(
            dateUtils = DateUtilsHolder.getDateHelper(),
        )
    }

    fun provideInteractorMapper(): FlightSearchDatePickerInteractorMapper {
        return FlightSearchDatePickerInteractorMapper(
            dateUtils = DateUtilsHolder.getDateHelper()
        )
    }

    fun provideUiModelMapper(): FlightSearchDatePickerUiModelMapper {
        return FlightSearchDatePickerUiModelMapper(
            stringProvider = ResourcesModule.provideStringProvider(),
            dateUtils = DateUtilsHolder.getDateHelper()
        )
    }

    fun provideViewModelFactory(): FlightSearchDatePickerViewModelFactory {
        // The arguments are passed by position, so they must stay in the same order as the
        // factory's constructor parameters when either side changes.
        return FlightSearchDatePickerViewModelFactory(
            provideInteractor(),
            provideUiModelMapper(),
            provideAnalyticsMapper(),
            FlightSearchDatePickerAnalytics(),
            SchedulerModule.provideSchedulerProvider()
        )
    }

    /**
     * This is called from provideViewModelFactory each time a factory is built. It also builds its
     * own interactor mapper and a calendar config builder, while the repositories, form mapper and
     * request helper come from the other modules' providers.
     */
    fun provideInteractor(): FlightSearchDatePickerInteractor {
        return FlightSearchDatePickerInteractor(
            flightSearchRepository = FlightSearchModule.provideFlightSearchRepository(),
            seasonSelectorRepository = SeasonSelectorModule.provideRepository(),
            datePickerMapper = provideInteractorMapper(),
            formMapper = FlightSearchFormModule.createFormMapper(),
            flightsAndRoutesMapper = FlightsAndRoutesMapper(),
            calendarViewConfigBuilder = CalendarViewConfigBuilder(
                DateUtilsHolder.getDateHelper()
            ),
            flightSearchRequestHelper = FlightSearchModule.provideFlightSearchRequestHelper(),
            featureSwitches = FeatureSwitchModule.provideFeatureSwitches(),
            stringProvider = ResourcesModule.provideStringProvider()
        )
    }
}
