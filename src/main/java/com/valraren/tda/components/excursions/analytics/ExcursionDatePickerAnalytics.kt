/*
 * Declares tracking hooks for a date picker: screen views and chosen dates, passed as plain
 * strings.
 */
package com.valraren.tda.components.excursions.analytics

interface ExcursionDatePickerAnalytics {
    fun trackScreen(screenName: String)
    fun trackDateSelection(date: String)
}
