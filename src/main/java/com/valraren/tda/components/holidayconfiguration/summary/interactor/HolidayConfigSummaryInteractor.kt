/*
 * Contract for a stream of summary UI models, implemented for both the summary and the price
 * breakdown.
 */
package com.valraren.tda.components.holidayconfiguration.summary.interactor

import com.valraren.tda.components.holidayconfiguration.summary.uimodels.HolidayConfigSummaryUiModel

import io.reactivex.Flowable

interface HolidayConfigSummaryInteractor {

    fun observeSummary(): Flowable<HolidayConfigSummaryUiModel>
}
