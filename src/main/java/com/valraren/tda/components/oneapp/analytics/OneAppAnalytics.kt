package com.valraren.tda.components.oneapp.analytics

import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.analytics.BaseAnalytics

/**
 * Every track method that sends an event sets its context data first and then fires the event. The
 * two screen-view methods only send a fixed screen name.
 */
class OneAppAnalytics : BaseAnalytics() {

    /**
     * The language and country values are stored under the systemLanguage and systemLocale keys.
     */
    fun trackAppInitialization(language: String, country: String) {
        setContextData(
            mapOf(
                Key.SYSTEM_LANGUAGE to language,
                Key.SYSTEM_LOCALE to country
            )
        )
        trackEvent(AnalyticNames.Events.APP_INITIALIZATION_LANGUAGE)
    }

    fun trackCountrySelectionConfirm(value: String) {
        setContextData(
            mapOf(
                Key.CONTEXT_COUNTRY_SELECTION_TAP to value,
            )
        )
        trackEvent(AnalyticNames.Events.COUNTRY_SELECTION_CONFIRM)
    }

    /**
     * Sends the fixed value "country_change" under a key that has the same text.
     */
    fun trackCountryChange() {
        setContextData(
            mapOf(
                Key.CONTEXT_COUNTRY_CHANGE to Value.COUNTRY_CHANGE
            )
        )
        trackEvent(AnalyticNames.Events.COUNTRY_CHANGE)
    }

    fun trackCountryMenuOpened() {
        trackScreenView("country_menu")
    }

    fun trackCountrySelectionOpened() {
        trackScreenView("country_selection")
    }

    fun trackCountrySelection(country: String, defaultCountry: String) {
        setContextData(
            mapOf(
                Key.SELECTED_COUNTRY to "$country|$defaultCountry",
            )
        )
        trackEvent(AnalyticNames.Events.COUNTRY_SELECTION)
    }

    object Key {
        const val SYSTEM_LANGUAGE = "systemLanguage"
        const val SYSTEM_LOCALE = "systemLocale"
        const val CONTEXT_COUNTRY_CHANGE = "country_change"
        const val CONTEXT_COUNTRY_SELECTION_TAP = "countrySelectionTap"
        const val SELECTED_COUNTRY = "selectedCountry"
    }

    object Value {
        const val COUNTRY_CHANGE = "country_change"
    }

}
