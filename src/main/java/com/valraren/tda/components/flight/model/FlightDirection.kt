/*
 * Describes one flight direction with its legs, passengers section, calls to action and
 * disclaimers; every field has a default, so it can be built with no arguments.
 */
package com.valraren.tda.components.flight.model

import com.valraren.tda.components.flight.model.inner.Cta
import com.valraren.tda.components.flight.model.inner.FlightLeg
import com.valraren.tda.components.flight.model.inner.PassengersSection

/**
 * The legs default to an empty list, but ctas and disclaimers default to null, so readers must
 * handle both cases.
 */
data class FlightDirection(
    val id: String = "",
    val title: String = "",
    val headerDisclaimer: String? = null,
    val flightLegs: List<FlightLeg> = emptyList(),
    val passengersSection: PassengersSection? = null,
    val ctas: List<Cta>? = null,
    val disclaimers: List<String>? = null,
)
