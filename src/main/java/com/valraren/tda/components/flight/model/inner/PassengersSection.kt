/*
 * Titled group of passengers, each holding its own detail items.
 */
package com.valraren.tda.components.flight.model.inner

data class PassengersSection(
    val title: String,
    val passengers: List<Passenger>
)
