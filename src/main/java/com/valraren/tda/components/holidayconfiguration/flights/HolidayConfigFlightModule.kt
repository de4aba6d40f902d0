/*
 * Wires the flight-selection part of holiday configuration by building view model factories for
 * the flight tabs screen and for a single tab. Their interactor, mapper and scheduler dependencies
 * are constructed on demand. Selection events go through HolidayConfigFlightSelectedItemManager.
 * Single-tab factories receive it in both its publisher and subscriber roles, and the tabs factory
 * receives it as a subscriber, so all of them share the same object.
 */
package com.valraren.tda.components.holidayconfiguration.flights

import android.os.Bundle
import app.system.CurrencyNumberFormatter
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.components.holidayconfiguration.HolidayConfigurationModule
import com.valraren.tda.components.holidayconfiguration.flights.analytics.HolidayConfigFlightAnalytics
import com.valraren.tda.components.holidayconfiguration.flights.interactors.HolidayConfigFlightOptionsInteractor
import com.valraren.tda.components.holidayconfiguration.flights.mappers.HolidayConfigFlightMapper
import com.valraren.tda.components.holidayconfiguration.flights.mappers.HolidayConfigFlightOptionPostDataMapper
import com.valraren.tda.components.holidayconfiguration.flights.pagination.HolidayConfigFlightPageManager
import com.valraren.tda.components.holidayconfiguration.flights.selection.events.HolidayConfigFlightSelectedItemManager
import com.valraren.tda.components.holidayconfiguration.flights.selection.events.HolidayConfigFlightSelectedItemPublisher
import com.valraren.tda.components.holidayconfiguration.flights.selection.events.HolidayConfigFlightSelectedItemSubscriber
import com.valraren.tda.components.holidayconfiguration.flights.viewmodels.HolidayConfigFlightTabsViewModelFactory
import com.valraren.tda.components.holidayconfiguration.flights.viewmodels.HolidayConfigFlightsForSingleTabInitData
import com.valraren.tda.components.holidayconfiguration.flights.viewmodels.HolidayConfigFlightsForSingleTabViewModelFactory
import com.valraren.tda.components.holidayconfiguration.helpers.HolidayCardSelectionHelper
import com.valraren.tda.components.holidayconfiguration.helpers.PriceUtils
import com.valraren.tda.components.holidayconfiguration.mappers.AssignedPaxDtoMapper
import com.valraren.tda.components.holidayconfiguration.models.PriceType
import com.valraren.tda.components.holidayconfiguration.uimodels.BaseHolidayConfigurationSectionCardUiModel
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.paging.PagingRepository
import com.valraren.tda.data.models.generic.Currency
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import java.text.NumberFormat

object HolidayConfigFlightModule {

    /**
     * Both accessors return the same singleton object, so whatever is published through this
     * publisher reaches every subscriber returned by getSelectedItemSubscriber.
     */
    fun getSelectedItemPublisher(): HolidayConfigFlightSelectedItemPublisher =
        HolidayConfigFlightSelectedItemManager

    fun getSelectedItemSubscriber(): HolidayConfigFlightSelectedItemSubscriber =
        HolidayConfigFlightSelectedItemManager

    /**
     * The total price and price type pass through unchanged. A fresh options interactor and
     * analytics instance are built on every call.
     */
    fun createTabsViewModelFactory(
        currentTotalPrice: Float,
        currentPriceType: PriceType
    ): HolidayConfigFlightTabsViewModelFactory {
        return HolidayConfigFlightTabsViewModelFactory(
            currentTotalPrice = currentTotalPrice,
            priceType = currentPriceType,
            schedulerProvider = SchedulerModule.provideSchedulerProvider(),
            holidayConfigFlightOptionsInteractor = provideOptionsInteractor(),
            holidayConfigFlightAnalytics = HolidayConfigFlightAnalytics(),
            holidayConfigFlightSelectedItemSubscriber = getSelectedItemSubscriber()
        )
    }

    /**
     * Expects a Bundle holding the first page of flights, the tab's ISO date, the currency, the
     * selected item, the page count and the results per page. The first four are required, and a
     * missing one throws IllegalArgumentException. A null Bundle also throws, because every lookup
     * then yields null.
     */
    fun createSingleTabViewModelFactory(
        arguments: Bundle?
    ): HolidayConfigFlightsForSingleTabViewModelFactory {

        // The key strings must match, character for character, the keys used when the Bundle was
        // filled, so they are kept exactly as written.
        val listOfFlights = arguments?.getParcelableArrayList<BaseHolidayConfigurationSectionCardUiModel>("LIST_OF_FLIGTHS_FOR_FIRST_PAGE")?.toList()
        val isoDateForTab = arguments?.getString("ISO_DATE_FOR_TAB")
        val currency = arguments?.getParcelable<Currency>("CURRENCY")
        val selectedItem = arguments?.getParcelable<BaseHolidayConfigurationSectionCardUiModel>("SELECTED_ITEM")
        if (listOfFlights == null
            || isoDateForTab == null
        ) {
            throw IllegalArgumentException("Arguments listOfFlights / isoDateForTab cannot be null when creating HolidayConfigFlightsForSingleTabViewModelFactory")
        }
        if (currency == null) {
            throw IllegalArgumentException("Argument currency cannot be null when creating HolidayConfigFlightsForSingleTabViewModelFactory")
        }
        if (selectedItem == null) {
            throw IllegalArgumentException("Arguments selectedItem cannot be null when creating HolidayConfigFlightsForSingleTabViewModelFactory")
        }

        // Each single-tab factory gets its own PagingRepository and HolidayConfigFlightPageManager
        // instance. The publisher and subscriber, however, are the shared singleton.
        return HolidayConfigFlightsForSingleTabViewModelFactory(
            SchedulerModule.provideSchedulerProvider(),
            provideOptionsInteractor(),
            PagingRepository(),
            HolidayConfigFlightPageManager(null),
            getSelectedItemPublisher(),
            getSelectedItemSubscriber(),
            HolidayConfigFlightsForSingleTabInitData(
                listOfFlights,
                arguments!!.getInt("NUM_OF_PAGES"),
                arguments.getInt("NUM_OF_RESULTS_PER_PAGE"),
                isoDateForTab,
                selectedItem,
                currency
            )
        )
    }

    /**
     * NumberFormat.getInstance uses the default locale, so formatted prices follow the device
     * locale. CurrencyDtoMapper and PriceUtils are passed by name, without construction.
     */
    fun provideFlightMapper() = HolidayConfigFlightMapper(
        ResourcesModule.provideStringProvider(),
        CurrencyNumberFormatter(NumberFormat.getInstance()),
        CurrencyDtoMapper,
        PriceUtils
    )

    /**
     * Both factory builders call this method, so each one gets a separate interactor with its own
     * flight mapper. The repository comes from HolidayConfigurationModule.createRepository, and
     * the currency and pax mappers are passed by name.
     */
    fun provideOptionsInteractor() = HolidayConfigFlightOptionsInteractor(
        repository = HolidayConfigurationModule.createRepository(),
        flightMapper = provideFlightMapper(),
        postDataMapper = HolidayConfigFlightOptionPostDataMapper(),
        cardSelectionHelper = HolidayCardSelectionHelper(),
        currencyMapper = CurrencyDtoMapper,
        assignedDtoMapper = AssignedPaxDtoMapper
    )
}
