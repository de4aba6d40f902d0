/*
 * Holds what is needed to save one recently viewed excursion. Only excursionId is required; every
 * other field defaults to null.
 */
package com.valraren.tda.components.recentlyviewed.excursions

import com.valraren.tda.compkit.location.Coordinates

data class RecentlyViewedExcursionsDTO(
    val excursionId: String,
    val reservationCode: String? = null,
    val hotelId: String? = null,
    val hotelName: String? = null,
    val fromDate: String? = null,
    val toDate: String? = null,
    val title: String? = null,
    val imageUrl: String? = null,
    val cityId: String? = null,
    val venueId: String? = null,
    val coordinates: Coordinates? = null,
    val location: String? = null,
)
