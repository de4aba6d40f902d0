/*
 * Updates a marker's clicked flag, icon and z-index in place, mutating the existing instance.
 */
package com.valraren.tda.components.search.results.map.models

fun HolidaySearchResultsMapMarkerUiModel.changeSelection(
    isCLicked: Boolean,
    markerIcon: Int,
    zIndex: Float
) {
    this.isClicked = isCLicked
    this.markerIcon = markerIcon
    this.zIndex = zIndex
}
