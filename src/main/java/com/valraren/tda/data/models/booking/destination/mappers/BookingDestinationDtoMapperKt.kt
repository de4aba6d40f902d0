/*
 * Exposes the booking destination mapper's id and display-name functions as extension functions on
 * the response.
 */
package com.valraren.tda.data.models.booking.destination.mappers

import com.valraren.network.models.response.booking.destination.BookingDestinationResponse

fun BookingDestinationResponse.getId(): String {
    return BookingDestinationDtoMapper.getId(this)
}

fun BookingDestinationResponse.getDisplayName(): String {
    return BookingDestinationDtoMapper.getDisplayName(this)
}
