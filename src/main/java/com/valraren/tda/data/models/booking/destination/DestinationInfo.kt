/*
 * Pairs a destination's name with its id; both are nullable and have no defaults.
 */
package com.valraren.tda.data.models.booking.destination

data class DestinationInfo(
    var name: String?,
    var id: String?
)
