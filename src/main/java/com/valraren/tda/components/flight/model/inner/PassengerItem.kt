/*
 * One titled text detail shown for a passenger.
 */
package com.valraren.tda.components.flight.model.inner

data class PassengerItem(
    val title: String,
    val text: String
)
