/*
 * Inputs for applying, saving or validating a configuration; only excursionId is required.
 */
package com.valraren.tda.components.excursions.viewmodels

data class ExcursionConfigurationParams(
    val hotelId: String?,
    val fromDate: String?,
    val toDate: String?,
    val bookingRef: String?,
    val excursionId: String,
    val pickupId: String?
)
