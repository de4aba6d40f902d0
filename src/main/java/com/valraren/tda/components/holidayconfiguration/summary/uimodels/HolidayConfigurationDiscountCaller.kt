/*
 * Names which screen asked for a discount, with each case tied to a raw string.
 */
package com.valraren.tda.components.holidayconfiguration.summary.uimodels

enum class HolidayConfigurationDiscountCaller(val rawValue: String) {
    SUMMARY("summaryAndBooking"),
    PRICE_BREAKDOWN("priceBreakDown");

    companion object {
        fun fromRawValue(rawValue: String): HolidayConfigurationDiscountCaller {
            // Any string that matches neither raw value falls back to PRICE_BREAKDOWN, so only
            // "summaryAndBooking" yields SUMMARY.
            return values().firstOrNull { it.rawValue == rawValue } ?: PRICE_BREAKDOWN
        }
    }
}
