package com.valraren.tda.compkit.ui.map.config

/**
 * A point to mark on a map: its id, where it is and the title its info window shows.
 */
open class GoogleMapMarkerUiModel(
    open val id: Int,
    open val latitude: Double,
    open val longitude: Double,
    open val title: String?
)
