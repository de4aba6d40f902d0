/*
 * Optional values for email fields, all null by default.
 */
package com.valraren.tda.data.models.api.booking

data class EmailFieldData(
    val surname: String? = null,
    val bookingRef: String? = null,
    val departureDate: String? = null
)
