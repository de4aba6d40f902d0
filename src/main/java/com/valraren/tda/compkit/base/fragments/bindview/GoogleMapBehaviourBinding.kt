/*
 * Wraps the MapView found under the google_map_view id, together with its root view, and is built
 * only through bind, so the lookup happens once.
 */
package com.valraren.tda.compkit.base.fragments.bindview

import android.view.View
import androidx.viewbinding.ViewBinding
import com.google.android.gms.maps.MapView
import com.valraren.tda.R

class GoogleMapBehaviourBinding private constructor(
    private val rootView: View,
    val mapView: MapView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {

        fun bind(rootView: View): GoogleMapBehaviourBinding {
            val mapView = rootView.findViewById<MapView>(R.id.google_map_view)

            return GoogleMapBehaviourBinding(rootView, mapView)
        }
    }
}
