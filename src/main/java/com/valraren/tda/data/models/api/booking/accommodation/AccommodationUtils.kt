/*
 * Derives strings from an accommodation: resort names joined with ", ", skipping null or empty
 * ones, and a key from service ID plus start date.
 */
package com.valraren.tda.data.models.api.booking.accommodation

import com.valraren.network.models.response.booking.garda.bookingproduct.Accommodation

class AccommodationUtils {
    fun getDestinationName(accommodation: Accommodation): String {
        return (accommodation.resort ?: listOf())
            .filter { !it.name.isNullOrEmpty() }
            .map { it.name }
            .joinToString()
    }

    fun getUniqueDataId(accommodation: Accommodation): String {
        return accommodation.serviceId + accommodation.startDate
    }
}
