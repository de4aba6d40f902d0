/*
 * Search destination kinds; fromOrdinal gives null for unknown ordinals, such as -1.
 */
package com.valraren.tda.components.search.excursion.uimodels

enum class DestinationType {

    CITY,
    VENUE,
    EXCURSION,
    CURRENT_LOCATION;

    companion object {
        fun fromOrdinal(ordinal: Int) = values().firstOrNull { it.ordinal == ordinal }
    }
}
