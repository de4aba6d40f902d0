/*
 * A passenger's name with a list of titled detail items.
 */
package com.valraren.tda.components.flight.model.inner

data class Passenger(
    val name: String,
    val items: List<PassengerItem>
)
