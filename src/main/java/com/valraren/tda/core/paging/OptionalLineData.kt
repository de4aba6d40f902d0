/*
 * Groups five values, all kept as strings, with the data class's value-based equality and copy.
 */
package com.valraren.tda.core.paging

data class OptionalLineData(
    val fromDate: String,
    val weekday: String,
    val nights: String,
    val departureAirport: String,
    val days: String
)
