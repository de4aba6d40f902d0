/*
 * Reports picker analytics through the base tracker: a screen view when the picker opens, and a
 * confirmation event whose context data, set first, carries the chosen language under the key
 * language.
 */
package com.valraren.tda.components.languagepicker.analytics

import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.analytics.BaseAnalytics

class LanguagePickerAnalytics : BaseAnalytics() {

    fun trackPickerOpened() {
        trackScreenView("language_picker")
    }

    fun trackLanguageConfirmation(confirmedLanguage: String) {

        val data = mapOf<String, Any>(KEY_LANGUAGE_CONFIRM to confirmedLanguage)
        setContextData(data)
        trackEvent(AnalyticNames.EVENT_LANGUAGE_CONFIRMATION)

    }

    companion object {

        private const val KEY_LANGUAGE_CONFIRM = "language"

    }

}
