/*
 * Holds the chosen ISO date and the dates a calendar may offer.
 */
package com.valraren.tda.components.excursions.interactors

data class DateSelectionWrapper(
    val selectedDateIso: String?,
    val availableIsoDates: List<String>
)
