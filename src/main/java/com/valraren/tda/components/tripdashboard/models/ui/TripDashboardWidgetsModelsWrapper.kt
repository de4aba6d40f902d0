/*
 * Wraps an optional list of widget UI models. The default null is kept distinct from an empty
 * list.
 */
package com.valraren.tda.components.tripdashboard.models.ui

import com.valraren.tda.components.tripdashboard.models.ui.widgets.TripDashboardBaseWidgetUiModel

data class TripDashboardWidgetsModelsWrapper(
    val items: List<TripDashboardBaseWidgetUiModel>? = null
)
