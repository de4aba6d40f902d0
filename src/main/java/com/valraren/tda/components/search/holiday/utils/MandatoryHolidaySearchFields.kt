/*
 * Three mutable flags, all false by default, for the from, to and departure-date fields.
 */
package com.valraren.tda.components.search.holiday.utils

data class MandatoryHolidaySearchFields(
    var from: Boolean = false,
    var to: Boolean = false,
    var departureDate: Boolean = false
)
