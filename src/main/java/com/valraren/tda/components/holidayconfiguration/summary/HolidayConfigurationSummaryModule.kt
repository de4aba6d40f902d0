/*
 * Hand-wired factory functions that build the holiday-configuration summary interactors and
 * view-model factories. Every call to createSummaryMapper builds a new mapper from a string
 * provider and a currency formatter. That mapper is then passed to the summary and price breakdown
 * interactors. The summary and discount interactors both receive the single SummaryRelay object,
 * so they share its state. The price breakdown interactor gets no relay.
 */
package com.valraren.tda.components.holidayconfiguration.summary

import com.valraren.tda.components.account.SettingsModule
import com.valraren.tda.components.holidayconfiguration.HolidayConfigurationModule
import com.valraren.tda.components.holidayconfiguration.analytics.HolidayConfigurationAnalytics
import com.valraren.tda.components.holidayconfiguration.helpers.HolidayCardStatusHandler
import com.valraren.tda.components.holidayconfiguration.summary.interactor.HolidayConfigDiscountInteractor
import com.valraren.tda.components.holidayconfiguration.summary.interactor.HolidayConfigPriceBreakdownInteractorImpl
import com.valraren.tda.components.holidayconfiguration.summary.interactor.HolidayConfigSummaryInteractorImpl
import com.valraren.tda.components.holidayconfiguration.summary.mapper.HolidayConfigSummaryMapper
import com.valraren.tda.components.holidayconfiguration.summary.uimodels.HolidayConfigurationDiscountCaller
import com.valraren.tda.components.holidayconfiguration.summary.viewmodels.HolidayConfigurationDiscountViewModelFactory
import com.valraren.tda.components.holidayconfiguration.summary.viewmodels.HolidayConfigurationPriceBreakdownViewModelFactory
import com.valraren.tda.components.holidayconfiguration.summary.viewmodels.HolidayConfigurationSummaryViewModelFactory
import com.valraren.tda.core.di.resources.ResourcesModule
import java.text.NumberFormat
import app.system.CurrencyNumberFormatter

object HolidayConfigurationSummaryModule {

    /**
     * Builds a new mapper and status handler on each call. Numbers are formatted with the
     * default-locale number instance, and isAddPromoCodeActive is fixed to true for every mapper
     * built here.
     */
    fun createSummaryMapper() = HolidayConfigSummaryMapper(
        holidayCardStatusHandler = HolidayCardStatusHandler(
            currencyUtils = CurrencyNumberFormatter(NumberFormat.getNumberInstance()),
            stringProvider = ResourcesModule.provideStringProvider()
        ),
        stringProvider = ResourcesModule.provideStringProvider(),
        isAddPromoCodeActive = true
    )

    /**
     * Returns the SummaryRelay singleton itself, so every caller shares the same latest summary
     * value.
     */
    @JvmStatic
    fun provideSummaryRelay() = SummaryRelay

    /**
     * Each call constructs a new interactor with its own mapper, but the relay it receives is the
     * shared singleton.
     */
    @JvmStatic
    fun createSummaryInteractor() = HolidayConfigSummaryInteractorImpl(
        repository = HolidayConfigurationModule.createRepository(),
        settingsRepository = SettingsModule.provideSettingsRepository(),
        summaryMapper = createSummaryMapper(),
        summaryRelay = provideSummaryRelay()
    )

    /**
     * Receives a fresh mapper but no relay, so this wiring gives it no access to the shared
     * summary state.
     */
    @JvmStatic
    fun createPriceBreakdownInteractor() = HolidayConfigPriceBreakdownInteractorImpl(
        holidayConfigurationRepository = HolidayConfigurationModule.createRepository(),
        holidayConfigSummaryMapper = createSummaryMapper()
    )

    /**
     * Each view-model factory built here receives its own new analytics instance.
     */
    @JvmStatic
    fun createSummaryViewModelFactory(): HolidayConfigurationSummaryViewModelFactory =
        HolidayConfigurationSummaryViewModelFactory(
            analytics = HolidayConfigurationAnalytics()
        )

    @JvmStatic
    fun createPriceBreakdownViewModelFactory(): HolidayConfigurationPriceBreakdownViewModelFactory =
        HolidayConfigurationPriceBreakdownViewModelFactory(
            analytics = HolidayConfigurationAnalytics()
        )

    @JvmStatic
    fun createDiscountViewModelFactory(
        holidayDiscountCaller: HolidayConfigurationDiscountCaller
    ): HolidayConfigurationDiscountViewModelFactory =
        HolidayConfigurationDiscountViewModelFactory(
            holidayDiscountCaller
        )

    /**
     * Uses the same relay as the summary interactor, so both work on one summary value.
     */
    @JvmStatic
    fun createDiscountInteractor() = HolidayConfigDiscountInteractor(
        configurationRepository = HolidayConfigurationModule.createRepository(),
        summaryRelay = provideSummaryRelay()
    )
}
