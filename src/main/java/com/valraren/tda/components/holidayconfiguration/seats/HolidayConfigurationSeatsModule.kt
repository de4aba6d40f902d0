/*
 * Wires the seats part of holiday configuration: a view model factory seeded with the current
 * price state, and an interactor. The interactor is assembled from analytics, the shared holiday
 * repository and card selection helper, a seats mapper, a post-data mapper, a card status handler
 * and a currency mapper. Each createInteractor call constructs a new interactor and post-data
 * mapper rather than reusing one.
 */
package com.valraren.tda.components.holidayconfiguration.seats

import app.system.CurrencyNumberFormatter
import com.valraren.tda.components.holidayconfiguration.HolidayConfigurationModule
import com.valraren.tda.components.holidayconfiguration.helpers.HolidayCardStatusHandler
import com.valraren.tda.components.holidayconfiguration.mappers.AssignedPaxDtoMapper
import com.valraren.tda.components.holidayconfiguration.models.PriceType
import com.valraren.tda.components.holidayconfiguration.seats.analytics.HolidayConfigurationSeatsAnalytics
import com.valraren.tda.components.holidayconfiguration.seats.interactors.HolidayConfigurationSeatsInteractor
import com.valraren.tda.components.holidayconfiguration.seats.mapper.HolidayConfigurationSeatsMapper
import com.valraren.tda.components.holidayconfiguration.seats.viewmodels.HolidayConfigurationSeatsViewModelFactory
import com.valraren.tda.components.holidayconfiguration.seatsluggage.mapper.HolidayConfigurationSeatsAndLuggagePostDataMapper
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import java.text.NumberFormat

object HolidayConfigurationSeatsModule {
    /**
     * Creates a [HolidayConfigurationSeatsViewModelFactory]
     */
    @JvmStatic
    fun createViewModelFactory(
        currentTotalPrice: Float,
        currentPriceType: PriceType
    ) = HolidayConfigurationSeatsViewModelFactory(currentTotalPrice, currentPriceType)

    /**
     * Creates a [HolidayConfigurationSeatsInteractor]
     */
    @JvmStatic
    fun createInteractor() =
        HolidayConfigurationSeatsInteractor(
            HolidayConfigurationSeatsAnalytics(),
            HolidayConfigurationModule.createRepository(),
            HolidayConfigurationSeatsMapper(),
            HolidayConfigurationModule.createCardSelectionHelper(),
            createPostDataMapper(),
            HolidayCardStatusHandler(
                CurrencyNumberFormatter(
                    NumberFormat.getInstance()
                ),
                ResourcesModule.provideStringProvider()
            ),
            CurrencyDtoMapper
        )

    /**
     * Creates a [HolidayConfigurationSeatsAndLuggagePostDataMapper]
     */
    @JvmStatic
    fun createPostDataMapper(): HolidayConfigurationSeatsAndLuggagePostDataMapper {
        // The mapper comes from the seats-and-luggage package and is given the
        // AssignedPaxDtoMapper object. createInteractor obtains its post-data mapper through this
        // function.
        return HolidayConfigurationSeatsAndLuggagePostDataMapper(AssignedPaxDtoMapper)
    }
}
