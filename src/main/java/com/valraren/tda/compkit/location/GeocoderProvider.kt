/*
 * Contract for looking up the sub-admin area name at a coordinate.
 */
package com.valraren.tda.compkit.location

interface GeocoderProvider {

    fun getSubAdminArea(
        lat: Double,
        lng: Double,
        maxResults: Int = 10
    ): String?

    companion object
}
