/*
 * Resolves a point to the sub-admin area of the platform Geocoder's first address.
 */
package com.valraren.tda.compkit.location

import android.location.Geocoder
import java.io.IOException

class GeocoderProviderImpl(
    private val geocoder: Geocoder
) : GeocoderProvider {

    override fun getSubAdminArea(
        lat: Double,
        lng: Double,
        maxResults: Int
    ): String? = try {
        // Only the first of up to maxResults addresses is used; an empty list, an I/O failure or
        // an out-of-range latitude or longitude yields null.
        geocoder.getFromLocation(lat, lng, maxResults)
            ?.firstOrNull()
            ?.subAdminArea
    } catch (ignore: IOException) {
        null
    } catch (ignore: IllegalArgumentException) {
        null
    }
}
