/*
 * Contract for turning booking destination responses into display strings, either a summary for a
 * booking type or a name tied to a service id, and for validating a booking entity.
 */
package com.valraren.tda.data.utils

import com.valraren.network.models.response.booking.destination.BookingDestinationResponse
import com.valraren.tda.data.models.booking.BookingType
import com.valraren.tda.data.storage.provider.tables.booking.BookingEntity

interface MapperUtils {

    fun getDestinationSummary(bookingType: BookingType?, destinations: List<BookingDestinationResponse>?): String?

    fun isValid(entity: BookingEntity): Boolean

    fun findServiceDestination(destinations: List<BookingDestinationResponse>?, serviceId: String): String?
}
