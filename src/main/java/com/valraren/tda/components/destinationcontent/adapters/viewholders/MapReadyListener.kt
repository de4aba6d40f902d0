/*
 * Turns a ready GoogleMap into a tap source for the destination list: once the map is ready it
 * installs a click listener that reports the bound map model to a DestinationListener.
 */
package com.valraren.tda.components.destinationcontent.adapters.viewholders

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.destinationcontent.DestinationListener
import com.valraren.tda.components.destinationcontent.uimodels.DestinationMapUiModel

internal class MapReadyListener(
    private val listener: BaseViewHolder.BaseInteractionListener,
    private val model: DestinationMapUiModel
) : OnMapReadyCallback {

    /**
     * A null map leaves no click listener set. The tapped coordinates are ignored, and only the
     * model is reported.
     */
    override fun onMapReady(map: GoogleMap?) {
        map?.setOnMapClickListener(object : GoogleMap.OnMapClickListener {
            override fun onMapClick(latLang: LatLng?) {
                if (listener is DestinationListener) {
                    listener.onMapClick(model)
                }
            }
        })
    }
}
