/*
 * Maps booking-type strings to enum constants and falls back to UNKNOWN when nothing matches.
 */
package com.valraren.tda.data.models.booking

enum class BookingType(val bookingType: String) {
    PACKAGE("PACKAGE"),
    COMBI("COMBI"),
    NOFLIGHT("NOFLIGHT"),
    D3PF("D3PF"),
    FLIGHTONLY("FLIGHTONLY"),
    D3PB("D3PB"),
    SEARCHANDBOOK("SearchAndBook"),
    UNKNOWN("unknown"),
    RETAIL("retail"),
    CALLCENTER("call center");

    companion object {
        fun fromString(value: String?): BookingType =
            values().firstOrNull {
                // Matching ignores case and accepts either the constant's name or its stored
                // string. For example, "searchandbook" gives SEARCHANDBOOK and "call center" gives
                // CALLCENTER, while null gives UNKNOWN.
                it.name.equals(value, ignoreCase = true) || it.bookingType.equals(value, ignoreCase = true)
            } ?: UNKNOWN
    }
}
