/*
 * Pairs a booking with its itinerary; the itinerary may be null, the booking not.
 */
package com.valraren.tda.components.holidaysummary.utils

import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.data.models.itinerary.Itinerary

data class ItineraryDataContainer(
    val itinerary: Itinerary?,
    val booking: Booking
)
