/*
 * Bundles the inputs for an excursion configuration request: hotel, date span, booking reference,
 * excursion and party makeup.
 */
package com.valraren.tda.components.excursions.interactors

data class ExcursionConfigRequest(
    val hotelId: String?,
    val fromDate: String?,
    val toDate: String?,
    val bookingRef: String?,
    val excursionId: String,
    val numberOfAdults: Int,
    val numberOfChildren: Int,
    val childrenAges: List<Int>?
)
