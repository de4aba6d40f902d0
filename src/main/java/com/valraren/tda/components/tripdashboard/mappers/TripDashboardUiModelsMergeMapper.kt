/*
 * Defers the widget merge behind a Single: Single.create runs MergeOnSubscribe's subscribe on each
 * subscription, so nothing is merged when mergeModels is called and each subscriber gets a freshly
 * built list.
 */
package com.valraren.tda.components.tripdashboard.mappers

import com.valraren.tda.components.tripdashboard.models.ui.TripDashboardBaseItemUiModel
import com.valraren.tda.components.tripdashboard.models.ui.widgets.TripDashboardBaseWidgetUiModel
import io.reactivex.Single

object TripDashboardUiModelsMergeMapper {

    fun mergeModels(
        uiModels: List<TripDashboardBaseItemUiModel>,
        uiWidgetModels: List<TripDashboardBaseWidgetUiModel>,
        hasNewMessages: Boolean
    ): Single<List<TripDashboardBaseItemUiModel>> {
        return Single.create(MergeOnSubscribe(uiModels, uiWidgetModels, hasNewMessages))
    }
}
