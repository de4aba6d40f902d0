/*
 * Marker model for a location point that adds a stop flag, a label title and a snippet to the base
 * marker. It always passes id -1 to the base and uses pointLabelTitle as the base title. Equality,
 * hashing and toString are written by hand over its own five fields.
 */
package com.valraren.tda.compkit.ui.map.config

class LocationMapMarkerUiModel(
    override val longitude: Double,
    override val latitude: Double,
    val isStopPoint: Boolean = false,
    val pointLabelTitle: String? = null,
    val snippet: String? = null
) : GoogleMapMarkerUiModel(
    id = -1,
    longitude = longitude,
    latitude = latitude,
    title = pointLabelTitle
) {

    /**
     * Doubles are compared with compareTo, so NaN equals NaN and 0.0 differs from -0.0, which
     * matches Double.hashCode. The base id is not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationMapMarkerUiModel) return false

        if (longitude.compareTo(other.longitude) != 0) return false
        if (latitude.compareTo(other.latitude) != 0) return false
        if (isStopPoint != other.isStopPoint) return false
        if (pointLabelTitle != other.pointLabelTitle) return false
        return snippet == other.snippet
    }

    override fun hashCode(): Int {
        var result = longitude.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + (if (isStopPoint) 1 else 0)
        result = 31 * result + (pointLabelTitle?.hashCode() ?: 0)
        result = 31 * result + (snippet?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LocationMapMarkerUiModel(longitude=$longitude, latitude=$latitude, " +
                "isStopPoint=$isStopPoint, pointLabelTitle=$pointLabelTitle, snippet=$snippet)"
    }
}
