/*
 * Labels each trip switcher placement with the source string it reports.
 */
package com.valraren.tda.analytics

enum class TripSwitcherSource(val source: String) {
    HEADER_TRIP_SWITCHER("Main"),
    FOOTER_TRIP_SWITCHER("Base"),
    ERROR_SCREEN_TRIP_SWITCHER("Error")
}
