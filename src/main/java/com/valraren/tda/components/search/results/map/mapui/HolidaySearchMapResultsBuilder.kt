/*
 * Drives the Google Map that shows holiday search results. initMap creates and resumes the
 * MapView, then applies the UI settings from the config, routes marker taps to a MapListener and
 * records the camera position each time the camera goes idle. updateMarkers syncs the map with a
 * new list of marker models through the helper, which keeps currentMarkers keyed by id.
 * setMapPadding and selectMarker read those markers to frame or centre the camera, and getMapState
 * hands back the recorded position. Most map work runs inside getMapAsync callbacks, so it happens
 * once the map is ready rather than at call time.
 */
package com.valraren.tda.components.search.results.map.mapui

import android.content.Context
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.valraren.tda.compkit.extensions.toPx
import com.valraren.tda.compkit.ui.map.MapBuilder
import com.valraren.tda.compkit.ui.map.MapInfoAdapter
import com.valraren.tda.compkit.ui.map.MapListener
import com.valraren.tda.compkit.ui.map.MapState
import com.valraren.tda.compkit.ui.map.config.GoogleMapMarkerUiModel
import com.valraren.tda.compkit.ui.map.config.MapUiSettings
import com.valraren.tda.compkit.ui.map.config.MarkerOverlay
import com.valraren.tda.compkit.ui.map.config.Subtitle
import com.valraren.tda.compkit.ui.map.config.Title
import com.valraren.tda.components.search.results.map.models.HolidaySearchResultsMapMarkerUiModel
import kotlin.math.min

internal class HolidaySearchMapResultsBuilder(
    private val context: Context,
    private val config: HolidaySearchMapResultsConfig,
    private val holidaySearchMapResultsBuilderHelper: HolidaySearchMapResultsBuilderHelper
) : MapBuilder {

    /**
     * Written only by the camera-idle listener set in initMap, so it stays null until the camera
     * first settles.
     */
    private var lastCameraPosition: CameraPosition? = null
    private val resources by lazy { context.resources }
    /**
     * Maps a marker id to the hash code of the model last applied and the live Marker on the map.
     * The helper reads and mutates this map, and the stored hash decides whether an existing
     * marker is rewritten.
     */
    private val currentMarkers = HashMap<Int, Pair<Int, Marker>>()

    override fun applyUiSettings(googleMap: GoogleMap, mapUiSettings: MapUiSettings) = with(googleMap) {
        clear()

        uiSettings.run {
            isZoomControlsEnabled = mapUiSettings.zoomControlsEnabled
            isCompassEnabled = mapUiSettings.compassEnabled
            isMyLocationButtonEnabled = mapUiSettings.myLocationButtonEnabled
            isRotateGesturesEnabled = mapUiSettings.rotateGesturesEnabled
            isScrollGesturesEnabled = mapUiSettings.scrollGesturesEnabled
            isTiltGesturesEnabled = mapUiSettings.tiltGesturesEnabled
            isZoomGesturesEnabled = mapUiSettings.zoomGesturesEnabled
            isMapToolbarEnabled = mapUiSettings.mapToolbarEnabled
        }

        // DEFAULT passes null, which keeps the map's built-in info window. The other two overlays
        // use MapInfoAdapter with a Title or Subtitle config.
        setInfoWindowAdapter(
            when (mapUiSettings.overlay) {
                MarkerOverlay.DEFAULT -> null
                MarkerOverlay.TUI_TITLE -> MapInfoAdapter(context = context, config = Title())
                MarkerOverlay.TUI_TITLE_AND_SUBTITLE -> MapInfoAdapter(context = context, config = Subtitle())
            }
        )
    }

    /**
     * Returns null until the camera has gone idle at least once after initMap.
     */
    override fun getMapState(mapView: MapView): MapState? =
        lastCameraPosition?.let {
            HolidaySearchMapResultsState(cameraPosition = it)
        }

    override fun setMapPadding(mapView: MapView, padding: Int) {
        val screenWidth = resources.displayMetrics.widthPixels
        val screenHeight = resources.displayMetrics.heightPixels
        val minScreenDimension = min(screenWidth, screenHeight)
        // Example: on a 1080×2340 display the smaller side is 1080, so the marker bounds are
        // fitted into a 540×540 pixel area, inset by the converted padding.
        val mapPadding = (0.5 * minScreenDimension).toInt()

        // LatLngBounds.Builder.build() throws when no point was included, so an empty marker map
        // leaves the camera where it is.
        if (currentMarkers.isNotEmpty()) {
            val latLngBoundsBuilder = LatLngBounds.Builder()
            currentMarkers.forEach {
                val position = it.value.second.position
                latLngBoundsBuilder.include(LatLng(position.latitude, position.longitude))
            }
            // The bounds are collected on the calling thread from the markers present now, before
            // this callback runs.
            mapView.getMapAsync { googleMap ->
                googleMap.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        latLngBoundsBuilder.build(), mapPadding, mapPadding, padding.toPx()
                    )
                )
            }
        }
    }

    override fun updateMarkers(
        mapView: MapView,
        markersUiList: List<GoogleMapMarkerUiModel>
    ) {
        // Stale markers are removed before the upserts, so ids missing from the new list leave the
        // map. The cast needs every element to be a HolidaySearchResultsMapMarkerUiModel, or it
        // throws ClassCastException.
        mapView.getMapAsync { googleMap ->
            holidaySearchMapResultsBuilderHelper.removeStaleMarkers(currentMarkers, markersUiList)
            markersUiList.forEach { newMarkerUiModel ->
                holidaySearchMapResultsBuilderHelper.upsertMarker(
                    googleMap,
                    resources,
                    newMarkerUiModel as HolidaySearchResultsMapMarkerUiModel,
                    currentMarkers
                )
            }
        }
    }

    override fun showPoints(
        mapView: MapView, points: List<GoogleMapMarkerUiModel>, centerZoom: Boolean
    ) {
    }

    override fun selectMarker(mapView: MapView, markerId: Int) {
        if (currentMarkers.isNotEmpty()) {
            val latLngBoundsBuilder = LatLngBounds.Builder()
            currentMarkers.forEach {
                val position = it.value.second.position
                latLngBoundsBuilder.include(LatLng(position.latitude, position.longitude))
            }

            mapView.getMapAsync {
                // Keeps the current zoom if it is already closer than ZOOM_LEVEL, otherwise zooms
                // in to it. For example, a zoom of 10 becomes 13, while a zoom of 15 stays 15.
                val zoom = it.cameraPosition.zoom.takeIf { zoom ->
                    zoom > ZOOM_LEVEL
                } ?: ZOOM_LEVEL
                // An unknown markerId gives null, and the camera does not move.
                holidaySearchMapResultsBuilderHelper.getMarker(markerId, currentMarkers)?.let { marker ->
                    it.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(marker.position, zoom)
                    )
                }
            }
        }

    }
    override fun clearMarkerClickListener(mapView: MapView) {
        // Removes the handler set by setMarkerClickListener, so taps get the map's default marker
        // behaviour again.
        mapView.getMapAsync { googleMap ->
            googleMap.setOnMarkerClickListener(null)
        }
    }

    override fun onCameraChange(mapView: MapView, cameraPosition: CameraPosition) {
        // moveCamera jumps straight to the position, while setMapPadding and selectMarker animate.
        mapView.getMapAsync { googleMap ->
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
        }
    }

    override fun initMap(mapView: MapView, listener: MapListener?) {
        // A null bundle means no saved MapView state is restored here. The camera is restored
        // through getMapState and onCameraChange.
        mapView.onCreate(null)
        mapView.onResume()
        mapView.getMapAsync { googleMap ->
            applyUiSettings(googleMap, getConfig().getMapUiSettings())
            listener?.let {
                setMarkerClickListener(googleMap, it)
            }
            googleMap.setOnCameraIdleListener {
                lastCameraPosition = googleMap.cameraPosition
            }
        }
    }

    override fun onDestroyView() {
        // Only empties the id map; it does not call remove() on the markers themselves.
        currentMarkers.clear()
    }

    internal fun getConfig(): HolidaySearchMapResultsConfig = config

    internal fun setMarkerClickListener(googleMap: GoogleMap, listener: MapListener) {
        // The tag is the model id that upsertMarker sets, cast back to Int. Returning true
        // consumes the tap, so the map does not centre on the marker or open its info window.
        googleMap.setOnMarkerClickListener {
            listener.onItemSelected(it.tag as Int)
            true
        }
    }

    private companion object {
        /**
         * Lowest zoom that selectMarker uses when centring on a marker.
         */
        const val ZOOM_LEVEL = 13f
    }
}
