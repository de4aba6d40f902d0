/*
 * Turns each relay emission into a summary UI model. A wrapper either carries a ready
 * SummaryAndBooking or has none, and when it has none the summary is fetched from the repository.
 * The summary is zipped with local-or-fallback settings, and the resulting pair is mapped to a UI
 * model that includes the call to action and the deposit A/B test value. The same relay receives
 * the summary published when a promo code is applied from the summary screen.
 */
package com.valraren.tda.components.holidayconfiguration.summary.interactor

import com.valraren.tda.components.account.repository.SettingsRepository
import com.valraren.tda.components.holidayconfiguration.repository.HolidayConfigurationRepository
import com.valraren.tda.components.holidayconfiguration.summary.BaseSummaryRelay
import com.valraren.tda.components.holidayconfiguration.summary.SummaryResponseWrapper
import com.valraren.tda.components.holidayconfiguration.summary.mapper.HolidayConfigSummaryMapper
import com.valraren.tda.components.holidayconfiguration.summary.uimodels.HolidayConfigSummaryUiModel
import com.valraren.tda.components.holidayconfiguration.models.SummaryAndBooking
import com.valraren.tda.data.models.settings.Settings

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class HolidayConfigSummaryInteractorImpl(
    private val repository: HolidayConfigurationRepository,
    private val settingsRepository: SettingsRepository,
    private val summaryMapper: HolidayConfigSummaryMapper,
    private val summaryRelay: BaseSummaryRelay
) : HolidayConfigSummaryInteractor {

    override fun observeSummary(): Flowable<HolidayConfigSummaryUiModel> =
        summaryRelay.relay.switchMap {
            // zip emits only after both the summary and the settings have produced a value.
            Observable.zip(
                resolveSummary(it),
                settingsRepository.getSettingsFromLocalOrFallback().toObservable(),
                SummaryAndSettingsZipper
            )
        }.map { (summaryAndBookingResponse, settings) ->
            summaryMapper.createSummaryUiModel(
                summaryAndBookingResponse.sections,
                summaryAndBookingResponse.packageInfo,
                summaryAndBookingResponse.currency,
                summaryAndBookingResponse.cta,
                settings.abTests?.deposit
            )
        }.toFlowable(BackpressureStrategy.LATEST)

    private fun resolveSummary(wrapper: SummaryResponseWrapper) =
        wrapper.response?.let {
            Observable.just(wrapper.response)
        } ?: run {
            settingsRepository.getSettingsFromLocalOrFallback()
            repository.getSummaryAndBooking().toObservable()
        }

    /**
     * A single stateless instance that pairs the two values so that map can destructure them.
     */
    private object SummaryAndSettingsZipper : BiFunction<SummaryAndBooking, Settings, Pair<SummaryAndBooking, Settings>> {
        override fun apply(
            summaryAndBookingResponse: SummaryAndBooking,
            settings: Settings
        ): Pair<SummaryAndBooking, Settings> {
            return Pair(summaryAndBookingResponse, settings)
        }

    }
}
