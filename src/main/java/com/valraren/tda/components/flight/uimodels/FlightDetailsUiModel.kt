/*
 * Holds a flight details screen's content as top and bottom lists of view models, plus an optional
 * map configuration.
 */
package com.valraren.tda.components.flight.uimodels

import com.valraren.tda.compkit.ui.map.config.MapConfigImpl
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

data class FlightDetailsUiModel(
    val topSection: List<BaseViewModel>,
    val bottomSection: List<BaseViewModel>,
    val mapConfig: MapConfigImpl?
)
