/*
 * Pairs a titled start location with a titled end location, giving the pair value equality over
 * all four fields.
 */
package com.valraren.tda.compkit.ui.viewmodels

import com.google.android.gms.maps.model.LatLng
import java.util.Arrays

class MarkerModelViewModel(
    val startTitle: String,
    val startPoint: LatLng,
    val endTitle: String,
    val endPoint: LatLng
) {
    override fun equals(other: Any?): Boolean {
        return (other is MarkerModelViewModel) && startTitle == other.startTitle &&
                endTitle == other.endTitle && startPoint == other.startPoint && endPoint == other.endPoint
    }

    /**
     * Hashes the same four values that equals compares, so equal instances always hash alike.
     */
    override fun hashCode(): Int {
        return Arrays.hashCode(arrayOf(startTitle, endTitle, startPoint, endPoint))
    }
}
