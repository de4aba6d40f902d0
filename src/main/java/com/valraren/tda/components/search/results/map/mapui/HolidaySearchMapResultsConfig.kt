/*
 * Holds the settings for the results map; getMapUiSettings supplies what initMap applies, and it
 * defaults to a new MapUiSettings.
 */
package com.valraren.tda.components.search.results.map.mapui

import com.valraren.tda.R
import com.valraren.tda.compkit.ui.map.config.MapConfig
import com.valraren.tda.compkit.ui.map.config.MapUiSettings

internal data class HolidaySearchMapResultsConfig(
    private val mapZoomValue: Int = R.dimen.map_zoom_padding,
    private val mapUiSettings: MapUiSettings = MapUiSettings()
) : MapConfig {
    internal fun getMapUiSettings(): MapUiSettings = mapUiSettings
}
