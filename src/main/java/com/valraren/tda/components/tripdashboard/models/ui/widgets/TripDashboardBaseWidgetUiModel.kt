/*
 * Declares the widget fields shared by every widget model: id, section, type code and title. It
 * passes the type code and the id, in that order, to TripDashboardBaseItemUiModel.
 */
package com.valraren.tda.components.tripdashboard.models.ui.widgets

import com.valraren.tda.components.tripdashboard.models.ui.TripDashboardBaseItemUiModel

abstract class TripDashboardBaseWidgetUiModel(
    open val widgetId: String,
    open val sectionId: String,
    open val widgetType: Int,
    open val title: String,
) : TripDashboardBaseItemUiModel(widgetType, widgetId)
