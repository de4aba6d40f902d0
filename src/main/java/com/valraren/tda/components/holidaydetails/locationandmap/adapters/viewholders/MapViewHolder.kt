/*
 * Shows one location on an embedded map inside a list row. The first bind after creation or
 * recycling forwards onCreate and onResume to the MapView. It then waits asynchronously for the
 * map, clears it, turns off every gesture but keeps the zoom controls and toolbar, and adds a
 * titled marker with its info window open. It also registers a callback that zooms the camera to
 * the point once the map has loaded. onRecycled pauses and destroys the map view and resets the
 * flag, so the next bind repeats the whole setup.
 */
package com.valraren.tda.components.holidaydetails.locationandmap.adapters.viewholders

import android.view.View
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.holidaydetails.locationandmap.uimodels.MapUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.HolidayDetailsMapViewholderBinding

internal class MapViewHolder(itemView: View) : BaseViewHolder<MapUiModel>(itemView) {

    private val binding = HolidayDetailsMapViewholderBinding.bind(itemView)
    private var mapInitialized: Boolean = false
    private fun initMapView(model: MapUiModel) {
        binding.mapView.apply {
            // The MapView needs these lifecycle calls forwarded before getMapAsync can deliver a
            // map, and null means no saved map state is restored.
            onCreate(null)
            onResume()
            getMapAsync {
                configureMapUi(it)
                addMarker(it, LatLng(model.latitude, model.longitude), model.title)
                setMapLoadedCallback(it, model)
            }
        }
    }

    override fun bind(model: MapUiModel, listener: BaseViewHolder.BaseInteractionListener) {
        super.bind(model, listener)
        // the map is set up only for the first model bound since the holder was made or recycled
        if (!mapInitialized) {
            initMapView(model)
            mapInitialized = true
        }
    }

    /**
     * Pause runs before destroy, following the map view's lifecycle order. The next bind sets the
     * map up again.
     */
    override fun onRecycled() {
        binding.mapView.apply {
            onPause()
            onDestroy()
        }
        mapInitialized = false
    }

    private fun addMarker(googleMap: GoogleMap, markerCoordinates: LatLng, markerTitle: String) {
        googleMap.addMarker(MarkerOptions().position(markerCoordinates).title(markerTitle))
            .showInfoWindow()
    }

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)

        binding.mapView.contentDescription =
            getIndexedString(R.id.google_map_view, position)
    }

    private fun configureMapUi(googleMap: GoogleMap) {
        // Clearing first makes the marker added right after the only one on the map.
        googleMap.clear()
        googleMap.uiSettings.apply {
            isZoomControlsEnabled = true
            isCompassEnabled = false
            isMyLocationButtonEnabled = false
            isRotateGesturesEnabled = false
            isScrollGesturesEnabled = false
            isTiltGesturesEnabled = false
            isZoomGesturesEnabled = false
            isMapToolbarEnabled = true
        }
    }

    private fun setMapLoadedCallback(googleMap: GoogleMap, model: MapUiModel) {
        googleMap.setOnMapLoadedCallback(MapLoadedCallback(googleMap, model))
    }

    private class MapLoadedCallback(
        private val map: GoogleMap,
        private val model: MapUiModel
    ) : GoogleMap.OnMapLoadedCallback {
        override fun onMapLoaded() {
            // Moves the camera to zoom level 8 centred on the model's coordinates, the same point
            // as the marker.
            map.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(model.latitude, model.longitude), 8F
                )
            )
        }
    }
}
