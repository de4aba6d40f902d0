/*
 * Keeps Google Map markers in step with a list of marker models, using the id→(hash, Marker) map
 * owned by HolidaySearchMapResultsBuilder. removeStaleMarkers drops entries whose ids are missing
 * from the new list. upsertMarker then adds a marker for each new id, and rewrites an existing one
 * only when the model's hashCode has changed. getMarker looks up a marker by id for camera moves.
 */
package com.valraren.tda.components.search.results.map.mapui

import android.content.res.Resources
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.valraren.tda.compkit.ui.map.config.GoogleMapMarkerUiModel
import com.valraren.tda.components.search.results.map.models.HolidaySearchResultsMapMarkerUiModel

internal class HolidaySearchMapResultsBuilderHelper(
    private val markerBitmapHelper: MarkerBitmapHelper
) {
    internal fun upsertMarker(
        googleMap: GoogleMap,
        resources: Resources,
        newMarkerUiModel: HolidaySearchResultsMapMarkerUiModel,
        currentMarkerList: HashMap<Int, Pair<Int, Marker>>
    ) {
        if (currentMarkerList.containsKey(newMarkerUiModel.id)) {
            // The elvis return covers a key that maps to null.
            val (hashCode, marker) = currentMarkerList[newMarkerUiModel.id] ?: return
            // Equal hash codes count as unchanged, which skips rebuilding the icon and resetting
            // the title, position and zIndex.
            if (hashCode != newMarkerUiModel.hashCode()) {
                markerBitmapHelper.setMarkerIcon(marker, resources, newMarkerUiModel.markerIcon)
                marker.title = newMarkerUiModel.title
                marker.position = LatLng(newMarkerUiModel.latitude, newMarkerUiModel.longitude)
                marker.zIndex = newMarkerUiModel.zIndex
                // Stores the new hash so that an identical model on the next update is skipped.
                currentMarkerList[newMarkerUiModel.id] = (newMarkerUiModel.hashCode() to marker)
            }
        } else {
            val marker = googleMap.addMarker(
                MarkerOptions()
                    .position(
                        LatLng(
                            newMarkerUiModel.latitude, newMarkerUiModel.longitude
                        )
                    )
                    .icon(
                        markerBitmapHelper.createBitmapDescriptor(
                            resources,
                            newMarkerUiModel.markerIcon
                        )
                    )
                    .title(newMarkerUiModel.title)
                    .zIndex(newMarkerUiModel.zIndex)
            ).also {
                // The tag carries the model id, which the builder's click listener reads back as
                // an Int.
                it.tag = newMarkerUiModel.id
            }
            currentMarkerList[newMarkerUiModel.id] = (newMarkerUiModel.hashCode() to marker)
        }
    }

    internal fun getMarker(id: Int, currentMarkerList: HashMap<Int, Pair<Int, Marker>>): Marker? {
        val (_, marker) = currentMarkerList[id] ?: return null
        return marker
    }

    internal fun removeStaleMarkers(
        currentMarkerList: HashMap<Int, Pair<Int, Marker>>, newList: List<GoogleMapMarkerUiModel>
    ) {
        // Ids are collected first and removed afterwards, because removing keys while iterating
        // the HashMap with forEach would throw ConcurrentModificationException.
        val markersToRemove = mutableListOf<Int>()
        currentMarkerList.forEach { (locId, _) ->
            if (newList.none { it.id == locId }) {
                markersToRemove += locId
            }
        }

        markersToRemove.forEach {
            currentMarkerList[it]?.second?.run {
                // Takes the marker off the map before its entry is dropped from the map of ids.
                remove()
            }
            currentMarkerList.remove(it)
        }
    }

}
