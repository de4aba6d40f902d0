/*
 * Lists the directions a flight leg can have, plus UNKNOWN.
 */
package com.valraren.tda.components.holidayconfiguration.flights.mappers

internal enum class LegDirection {
    INBOUND,
    OUTBOUND,
    UNKNOWN;

    companion object
}
