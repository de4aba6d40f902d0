/*
 * Start kinds reported by app-start events, each with its string value.
 */
package com.valraren.tda.core.analytics.event.startapp

enum class StartTypeValues(val value: String) {
    FirstOpen("FirstOpen"),
    ColdStart("ColdStart"),
    ReopenFromBackground("ReopenFromBackground")
}
