/*
 * Renders a drawable resource to a bitmap with the resourceToBitmap extension and wraps it with
 * BitmapDescriptorFactory.fromBitmap, either returning the resulting map descriptor or setting it
 * straight onto a marker.
 */
package com.valraren.tda.components.search.results.map.mapui

import android.content.res.Resources
import androidx.annotation.DrawableRes
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.valraren.tda.compkit.extensions.resourceToBitmap

object MarkerBitmapHelper {

    fun createBitmapDescriptor(
        resources: Resources,
        @DrawableRes markerIcon: Int
    ): BitmapDescriptor? {
        return BitmapDescriptorFactory.fromBitmap(
            markerIcon.resourceToBitmap(
                resources
            )
        )
    }

    /**
     * Builds a fresh descriptor on every call, exactly as createBitmapDescriptor does, with
     * nothing cached between calls.
     */
    fun setMarkerIcon(marker: Marker, resources: Resources, @DrawableRes markerIcon: Int) {
        marker.setIcon(
            BitmapDescriptorFactory.fromBitmap(
                markerIcon.resourceToBitmap(
                    resources
                )
            )
        )
    }
}
