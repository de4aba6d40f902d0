/*
 * Carries the inputs for a widgets query; only bookingId is non-null, and no Jackson annotations
 * are applied.
 */
package com.valraren.network.models.response.tripdashboard.widgets

data class TripDashboardWidgetsRequest(
    val countryCode: String?,
    val bookingId: String,
    val fromDate: String?,
    val toDate: String?,
    val hotelId: String?,
    val hotelName: String?
)
