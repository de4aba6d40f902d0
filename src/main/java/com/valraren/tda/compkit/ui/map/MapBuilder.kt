/*
 * Declares what a screen asks of a map helper: set up a MapView and its UI settings, draw marker
 * models, update or select markers, react to camera moves, report state, set padding and release
 * resources when its view is destroyed.
 */
package com.valraren.tda.compkit.ui.map

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.CameraPosition
import com.valraren.tda.compkit.ui.map.config.GoogleMapMarkerUiModel
import com.valraren.tda.compkit.ui.map.config.MapUiSettings

interface MapBuilder {

    fun applyUiSettings(googleMap: GoogleMap, mapUiSettings: MapUiSettings)

    /**
     * The marker listener is optional and defaults to null.
     */
    fun initMap(mapView: MapView, markerListener: MapListener? = null)

    fun showPoints(
        mapView: MapView,
        points: List<GoogleMapMarkerUiModel>,
        centerZoom: Boolean,
    )

    fun clearMarkerClickListener(mapView: MapView)

    fun updateMarkers(mapView: MapView, markersUiList: List<GoogleMapMarkerUiModel>)

    fun selectMarker(mapView: MapView, selectedId: Int)

    fun getMapState(mapView: MapView): MapState?

    fun onCameraChange(
        mapView: MapView,
        cameraPosition: CameraPosition
    )

    fun onDestroyView()

    fun setMapPadding(mapView: MapView, padding: Int)
}
