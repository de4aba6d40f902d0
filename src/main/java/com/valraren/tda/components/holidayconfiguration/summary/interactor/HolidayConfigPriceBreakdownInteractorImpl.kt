/*
 * Builds price breakdown summary models from the repository's current selection stream. Each
 * emission's configuration sections, package info and currency are mapped to one UI model. When
 * the subscriber is slow, only the newest model is kept.
 */
package com.valraren.tda.components.holidayconfiguration.summary.interactor

import com.valraren.tda.components.holidayconfiguration.repository.HolidayConfigurationRepository
import com.valraren.tda.components.holidayconfiguration.summary.mapper.HolidayConfigSummaryMapper

class HolidayConfigPriceBreakdownInteractorImpl(
    private val holidayConfigurationRepository: HolidayConfigurationRepository,
    private val holidayConfigSummaryMapper: HolidayConfigSummaryMapper
) : HolidayConfigSummaryInteractor {

    override fun observeSummary() = holidayConfigurationRepository
        .observeCurrentSelection()
        .map {
            // Unlike the summary implementation, this passes no call to action and no deposit
            // value.
            holidayConfigSummaryMapper.createSummaryUiModel(
                it.currentConfiguration.sections,
                it.currentConfiguration.packageInfo,
                it.currentConfiguration.currency
            )
        }.onBackpressureLatest()
}
