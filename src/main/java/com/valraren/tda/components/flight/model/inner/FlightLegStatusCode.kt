/*
 * Enumerates leg status codes, with a lenient lookup by name.
 */
package com.valraren.tda.components.flight.model.inner

enum class FlightLegStatusCode {
    REVISED_TIME,
    REVISED_AIRPORT,
    CANCELLED,
    UNKNOWN;

    companion object {
        fun fromName(value: String): FlightLegStatusCode {
            // Matches exact, case-sensitive names only; "cancelled" gives UNKNOWN rather than an
            // exception.
            return values().find { it.name == value } ?: UNKNOWN
        }
    }
}
