/*
 * Lists the camera behaviours the map results screen can request.
 */
package com.valraren.tda.components.search.results.map.viewmodels

import com.google.android.gms.maps.model.CameraPosition

sealed class HolidaySearchMapResultsActionType {
    /**
     * Zooms to the pin whose marker id matches.
     */
    data class CameraMapZoomOnSelectedPin(
        val selectedMarkerId: Int,
    ) : HolidaySearchMapResultsActionType()

    /**
     * Restores a saved camera position.
     */
    data class CameraSavedState(
        val cameraPosition: CameraPosition
    ) : HolidaySearchMapResultsActionType()

    object CameraInitialState : HolidaySearchMapResultsActionType()
    object CameraInitialStateAfterFilters : HolidaySearchMapResultsActionType()
    object CameraFullMapZoomAndSeeAllPins : HolidaySearchMapResultsActionType()
}
