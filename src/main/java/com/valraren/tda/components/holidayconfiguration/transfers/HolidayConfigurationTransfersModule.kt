package com.valraren.tda.components.holidayconfiguration.transfers

import app.system.CurrencyNumberFormatter
import com.valraren.tda.components.holidayconfiguration.HolidayConfigurationModule
import com.valraren.tda.components.holidayconfiguration.helpers.HolidayCardStatusHandler
import com.valraren.tda.components.holidayconfiguration.models.PriceType
import com.valraren.tda.components.holidayconfiguration.transfers.analytics.HolidayConfigurationTransfersAnalytics
import com.valraren.tda.components.holidayconfiguration.transfers.interactors.HolidayConfigurationTransfersInteractor
import com.valraren.tda.components.holidayconfiguration.transfers.mappers.HolidayConfigurationTransfersMapper
import com.valraren.tda.components.holidayconfiguration.transfers.viewmodels.HolidayConfigurationTransfersViewModelFactory
import com.valraren.tda.core.di.resources.ResourcesModule
import java.text.NumberFormat

/**
 * This module is used to instantiate the classes that are used for the holiday configuration
 * transfers screen.
 */
object HolidayConfigurationTransfersModule {

    /**
     * This method is used to create the [HolidayConfigurationTransfersViewModelFactory]
     *
     * @param currentTotalPrice - the current total price of the holiday changes
     * @param currentPriceType - the current price type
     * @return an instance of [HolidayConfigurationTransfersViewModelFactory]
     */
    @JvmStatic
    fun createViewModelFactory(
        currentTotalPrice: Float,
        currentPriceType: PriceType
    ) = HolidayConfigurationTransfersViewModelFactory(
        currentTotalPrice,
        currentPriceType
    )

    /**
     * This method is used to create the [HolidayConfigurationTransfersInteractor]
     *
     * @return an instance of [HolidayConfigurationTransfersInteractor]
     */
    @JvmStatic
    fun createInteractor() = HolidayConfigurationTransfersInteractor(
        transfersAnalytics = HolidayConfigurationTransfersAnalytics(),
        transfersMapper = HolidayConfigurationTransfersMapper(
            HolidayCardStatusHandler(
                CurrencyNumberFormatter(NumberFormat.getInstance()),
                ResourcesModule.provideStringProvider()
            )
        ),
        selectionHelper = HolidayConfigurationModule.createCardSelectionHelper()
    )
}
