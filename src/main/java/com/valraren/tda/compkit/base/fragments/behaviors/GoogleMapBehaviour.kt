/*
 * Wraps a MapView found through the view binding and forwards map work to a MapBuilder or to the
 * MapView's own lifecycle callbacks. Every method reads mapView from the binding on each call, so
 * nothing happens until onViewCreated has bound the view, and calls made while the binding is null
 * do nothing. The one piece of state kept here is the mapInitialized flag, which makes map setup
 * run once per instance. Hosts are expected to forward their lifecycle to the create, start,
 * resume, pause, stop, save and destroy methods.
 */
package com.valraren.tda.compkit.base.fragments.behaviors

import android.os.Bundle
import android.view.View
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.CameraPosition
import com.valraren.tda.compkit.base.fragments.bindview.GoogleMapBehaviourBinding
import com.valraren.tda.compkit.ui.map.MapBuilder
import com.valraren.tda.compkit.ui.map.MapListener
import com.valraren.tda.compkit.ui.map.MapState
import com.valraren.tda.compkit.ui.map.config.GoogleMapMarkerUiModel

/**
 * A behaviour that adds support for a [MapView] to a view.
 */
class GoogleMapBehaviour(private val mapBuilder: MapBuilder) : BaseBehavior<GoogleMapBehaviourBinding>() {
    /**
     * Set to true only after initMap has run with a non-null view. It is never reset, so later
     * setMapListener calls are ignored, even with a different listener and even after destroyMap.
     */
    private var mapInitialized = false
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = GoogleMapBehaviourBinding.bind(view)
    }

    fun moveCamera(cameraPosition: CameraPosition) {
        mapView?.let{
            mapBuilder.onCameraChange(it, cameraPosition)
        }
    }

    fun selectMarker(selectedMarkerId: Int) {
        mapView?.let {
            mapBuilder.selectMarker(it, selectedMarkerId)
        }
    }

    /**
     * The default of 16 is passed to MapBuilder unchanged.
     */
    fun applyPadding(padding: Int = 16) {
        mapView?.let {
            mapBuilder.setMapPadding(it, padding)
        }
    }

    /**
     * Returns null when no map view is bound, rather than asking MapBuilder for a state.
     */
    fun getMapState(): MapState? {
        val map = mapView
        return if (map != null) {
            mapBuilder.getMapState(map)
        } else null
    }


    /**
     * mapBuilder.onDestroyView runs before the base unbind, even when no map view was ever bound.
     */
    override fun unbind() {
        mapBuilder.onDestroyView()
        super.unbind()
    }

    /**
     * Returns the [MapView] for this Google Map if it exists, otherwise null
     *
     */
    val mapView: MapView?
        get() = binding?.mapView


    /**
     * When mapView is null, the flag stays false, so a call made before onViewCreated is a no-op
     * and a later call can still initialise the map.
     */
    fun setMapListener(mapListener: MapListener? = null) {
        mapView?.let {
            if (!mapInitialized) {
                mapBuilder.initMap(it, mapListener)
                mapInitialized = true
            }
        }
    }

    /**
     * The marker click listener is cleared before MapView.onDestroy. This method does not reset
     * mapInitialized.
     */
    fun destroyMap() {
        mapView?.let {
            mapBuilder.clearMarkerClickListener(it)
            it.onDestroy()
        }
    }

    fun pauseMap() =  mapView?.onPause()
    fun resumeMap() = mapView?.onResume()
    fun saveMapState(outState: Bundle) = mapView?.onSaveInstanceState(outState)
    fun startMap() {
        // onStart is forwarded only once the view has been laid out. Otherwise the start is
        // skipped, and it is not retried from here.
        if (mapView?.isLaidOut == true) {
            mapView?.onStart()
        }
    }
    fun stopMap() = mapView?.onStop()
    fun createMap(savedInstanceState: Bundle?) = mapView?.onCreate(savedInstanceState)

    fun clearMap() {
        // The clear runs asynchronously once the GoogleMap is ready. It removes markers, shapes
        // and overlays, but not camera or padding settings.
        mapView?.getMapAsync { it.clear() }
    }

    fun setMarkers(markers: List<GoogleMapMarkerUiModel>) {
        mapView?.let {
            mapBuilder.updateMarkers(it, markers)
        }
    }

    fun setMarkersAndCenter(markers: List<GoogleMapMarkerUiModel>, centerAndZoom : Boolean) {
        mapView?.let {
            mapBuilder.showPoints(it, markers, centerAndZoom)
        }
    }

    companion object {
        fun create(mapBuilder: MapBuilder): GoogleMapBehaviour = GoogleMapBehaviour(mapBuilder)
    }
}
