/*
 * Holds one flight tab's title, ISO date, subtitle and paging state; only selected is mutable,
 * defaulting to false.
 */
package com.valraren.tda.components.holidayconfiguration.flights.uimodels

data class HolidayConfigFlightTabUiModel(
    val title: String,
    val isoDate: String,
    val subtitle: String,
    var selected: Boolean = false,
    val active: Boolean = true,
    val currentPage: Int,
    val numberOfPages: Int,
    val resultsPerPage: Int
)
