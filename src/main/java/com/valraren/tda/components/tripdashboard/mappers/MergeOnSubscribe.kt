/*
 * Builds, on each subscription, one list that mixes the dashboard items with section widgets and
 * emits it through the SingleEmitter. It copies uiModels, groups the widgets by sectionId, places
 * each carousel after its section's last tile or carousel and each compact widget before the
 * section's first tile, then sets tile badges from hasNewMessages.
 */
package com.valraren.tda.components.tripdashboard.mappers

import com.valraren.tda.components.tripdashboard.models.ui.TripDashboardBaseItemUiModel
import com.valraren.tda.components.tripdashboard.models.ui.TripDashboardTileUiModel
import com.valraren.tda.components.tripdashboard.models.ui.widgets.TripDashboardBaseWidgetUiModel
import com.valraren.tda.components.tripdashboard.models.ui.widgets.TripDashboardWidgetCarouselUiModel
import com.valraren.tda.components.tripdashboard.models.ui.widgets.TripDashboardWidgetCompactUiModel
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class MergeOnSubscribe(
    val uiModels: List<TripDashboardBaseItemUiModel>,
    val uiWidgetModels: List<TripDashboardBaseWidgetUiModel>,
    val hasNewMessages: Boolean
) : SingleOnSubscribe<List<TripDashboardBaseItemUiModel>> {

    override fun subscribe(it: SingleEmitter<List<TripDashboardBaseItemUiModel>>) {
        val uiModelsWithWidgets = uiModels.toMutableList()

        val uiModelsLocal = uiModels
        val uiWidgetModelsLocal = uiWidgetModels

        // With either list empty no widget is placed, but badges are still set below.
        if (uiModelsLocal.isNotEmpty() && uiWidgetModelsLocal.isNotEmpty()) {
            val groupedWidgets = uiWidgetModelsLocal.groupBy { it.sectionId }

            groupedWidgets.forEach { (sectionId, widgets) ->
                widgets.forEach { widget ->
                    when (widget) {
                        // Carousels go right after the section's last tile
                        is TripDashboardWidgetCarouselUiModel -> {
                            // Carousels already inserted for this section also match, so several
                            // carousels keep their given order; with no match, -1 + 1 puts the
                            // widget at index 0.
                            val index = uiModelsWithWidgets.indexOfLast {
                                (it is TripDashboardTileUiModel && it.sectionId == sectionId) ||
                                    (it is TripDashboardWidgetCarouselUiModel && it.sectionId == sectionId)
                            }
                            uiModelsWithWidgets.add(index + 1, widget)
                        }
                        // Compact widgets go right before the section's first tile
                        is TripDashboardWidgetCompactUiModel -> {
                            // A section with no tile gives -1, which is coerced to 0, so the
                            // widget goes first.
                            val index = uiModelsWithWidgets.indexOfFirst {
                                it is TripDashboardTileUiModel && it.sectionId == sectionId
                            }.coerceAtLeast(0)
                            uiModelsWithWidgets.add(index, widget)
                        }
                    }
                }
            }
        }

        // These tiles are the caller's own objects, so this mutates them in place.
        uiModelsWithWidgets.filterIsInstance<TripDashboardTileUiModel>().forEach {
            it.isBadgeVisible = hasNewMessages && it.isBadgeActive
        }

        it.onSuccess(uiModelsWithWidgets)
    }
}
