/*
 * Bundles the summary screen's state: a list of view models, plus an optional bottom-area model
 * and an optional minimum-deposit model.
 */
package com.valraren.tda.components.holidayconfiguration.summary.uimodels

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.holidayconfiguration.uimodels.MinimumDepositUIModel

data class HolidayConfigSummaryUiModel(
    val list: List<BaseViewModel>,
    val bottomContentUiModel: HolidayConfigSummaryBottomContentUiModel?,
    val minimumDepositUIModel: MinimumDepositUIModel?
)
