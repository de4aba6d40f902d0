/*
 * Builds the luggage step's interactor, mappers, view model factory and analytics by hand, and
 * every object constructed here is new on each call. provideInteractor calls provideMapper and
 * providePostDataMapper, so each interactor owns its own mapper and a separate status handler.
 * CurrencyDtoMapper and AssignedPaxDtoMapper are passed as shared objects. The repository,
 * selection helper and string provider come from other modules.
 */
package com.valraren.tda.components.holidayconfiguration.luggage

import app.system.CurrencyNumberFormatter
import com.valraren.tda.components.holidayconfiguration.HolidayConfigurationModule
import com.valraren.tda.components.holidayconfiguration.helpers.HolidayCardStatusHandler
import com.valraren.tda.components.holidayconfiguration.luggage.analytics.HolidayConfigurationLuggageAnalytics
import com.valraren.tda.components.holidayconfiguration.luggage.interactors.HolidayConfigurationLuggageInteractor
import com.valraren.tda.components.holidayconfiguration.luggage.mapper.HolidayConfigurationLuggageMapper
import com.valraren.tda.components.holidayconfiguration.luggage.viewmodels.HolidayConfigurationLuggageViewModelFactory
import com.valraren.tda.components.holidayconfiguration.mappers.AssignedPaxDtoMapper
import com.valraren.tda.components.holidayconfiguration.models.PriceType
import com.valraren.tda.components.holidayconfiguration.seatsluggage.mapper.HolidayConfigurationSeatsAndLuggagePostDataMapper
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import java.text.NumberFormat

object HolidayConfigurationLuggageModule {

    /**
     * The repository and card selection helper come from the shared holiday-configuration module,
     * while the mappers and status handler are built fresh for this interactor only.
     */
    @JvmStatic
    fun provideInteractor() = HolidayConfigurationLuggageInteractor(
        repository = HolidayConfigurationModule.createRepository(),
        postDataMapper = providePostDataMapper(),
        selectionHelper = HolidayConfigurationModule.createCardSelectionHelper(),
        luggageMapper = provideMapper(),
        statusHandler = HolidayCardStatusHandler(
            CurrencyNumberFormatter(NumberFormat.getInstance()),
            ResourcesModule.provideStringProvider()
        ),
        currencyMapper = CurrencyDtoMapper
    )

    /**
     * This builds its own HolidayCardStatusHandler instead of reusing the interactor's.
     * NumberFormat.getInstance() takes the default locale at the moment of the call, so a locale
     * change only reaches handlers built afterwards.
     */
    @JvmStatic
    fun provideMapper() = HolidayConfigurationLuggageMapper(
        holidayCardStatusHandler = HolidayCardStatusHandler(
            CurrencyNumberFormatter(NumberFormat.getInstance()),
            ResourcesModule.provideStringProvider()
        ),
        stringProvider = ResourcesModule.provideStringProvider(),
        currencyMapper = CurrencyDtoMapper,
        assignedPaxDtoMapper = AssignedPaxDtoMapper
    )

    @JvmStatic
    fun providePostDataMapper() = HolidayConfigurationSeatsAndLuggagePostDataMapper(
        assignedDtoMapper = AssignedPaxDtoMapper
    )

    /**
     * The factory keeps the total price and price type exactly as passed, so they reflect whatever
     * the caller held when the factory was created.
     */
    @JvmStatic
    fun provideViewModelFactory(
        currentTotalPrice: Float,
        currentPriceType: PriceType
    ) = HolidayConfigurationLuggageViewModelFactory(
        currentTotalPrice = currentTotalPrice,
        currentPriceType = currentPriceType
    )

    @JvmStatic
    fun provideAnalytics() = HolidayConfigurationLuggageAnalytics()
}
