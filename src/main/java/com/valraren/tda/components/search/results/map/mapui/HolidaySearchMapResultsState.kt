/*
 * Wraps the camera position recorded on camera idle as a MapState, so the map can later be
 * returned to it.
 */
package com.valraren.tda.components.search.results.map.mapui

import com.google.android.gms.maps.model.CameraPosition
import com.valraren.tda.compkit.ui.map.MapState

data class HolidaySearchMapResultsState(
    val cameraPosition: CameraPosition
) : MapState()
