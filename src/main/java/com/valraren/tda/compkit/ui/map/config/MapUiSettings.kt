/*
 * Switches for the map's built-in UI and gestures, plus a marker overlay. By default every switch
 * is off except zoom gestures.
 */
package com.valraren.tda.compkit.ui.map.config

data class MapUiSettings(
    val zoomControlsEnabled: Boolean = false,
    val compassEnabled: Boolean = false,
    val myLocationButtonEnabled: Boolean = false,
    val rotateGesturesEnabled: Boolean = false,
    val scrollGesturesEnabled: Boolean = false,
    val tiltGesturesEnabled: Boolean = false,
    val zoomGesturesEnabled: Boolean = true,
    val mapToolbarEnabled: Boolean = false,
    val overlay: MarkerOverlay = MarkerOverlay.DEFAULT,
)
