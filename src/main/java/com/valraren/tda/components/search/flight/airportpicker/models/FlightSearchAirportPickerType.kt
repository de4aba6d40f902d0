package com.valraren.tda.components.search.flight.airportpicker.models

/**
 * Defines the flight search airport pickers.
 */
enum class FlightSearchAirportPickerType(val value: Int) {
    /**
     * value of flight search airport picker which is used for picking the departure airport
     */
    DEPARTURE_AIRPORT(0),

    /**
     * value of flight search airport picker which is used for picking the airport flown to
     */
    RETURN_AIRPORT(1);

    public companion object {

        /**
         * finds flights search airport picker type by integer value
         *
         * @param value integer value of the [FlightSearchAirportPickerType]
         * @return flight search airport type of the given [value]
         */
        fun from(value: Int): FlightSearchAirportPickerType {
            // Unknown values fall back to DEPARTURE_AIRPORT instead of throwing, so from(5)
            // returns DEPARTURE_AIRPORT.
            return values().firstOrNull { it.value == value } ?: DEPARTURE_AIRPORT
        }

    }

}
