/*
 * Declares tracking hooks for an excursion picker: screen views and each selection, identified by
 * an ExcursionPickerSelectionIdentifier.
 */
package com.valraren.tda.components.excursions.analytics

import com.valraren.tda.components.meltemex.data.ExcursionPickerSelectionIdentifier

interface ExcursionPickerAnalytics {
    fun trackScreen(screenName: String)
    fun trackPickerSelection(identifier: ExcursionPickerSelectionIdentifier)
}
