package com.valraren.tda.components.meltemex.analytics

import androidx.core.util.Pair
import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.analytics.BaseAnalytics
import com.valraren.tda.components.excursions.analytics.ExcursionDatePickerAnalytics
import com.valraren.tda.components.excursions.analytics.ExcursionPickerAnalytics
import com.valraren.tda.components.meltemex.data.ExcursionPickerSelectionIdentifier

/**
 * Tracking of the excursion configuration flow (date, group, guide language, time slot, tickets,
 * summary). Unlike ExcursionsAnalytics, the picker selections are sent, each with its chosen code.
 */
class MeltemexAnalytics : BaseAnalytics(),
    ExcursionDatePickerAnalytics,
    ExcursionPickerAnalytics {

    override fun trackScreen(screenName: String) {
        trackScreenView(screenName)
    }

    override fun trackDateSelection(date: String) {
        trackSelection(AnalyticNames.meltemexDatePicker, date)
    }

    override fun trackPickerSelection(identifier: ExcursionPickerSelectionIdentifier) {
        when (identifier) {
            is ExcursionPickerSelectionIdentifier.MeltemexGroupSelectionIdentifier ->
                trackSelection(AnalyticNames.meltemexProductSelected, identifier.groupCode)
            is ExcursionPickerSelectionIdentifier.ExcursionModalityIdentifier ->
                trackSelection(AnalyticNames.meltemexProductSelected, identifier.modalityCode)
            is ExcursionPickerSelectionIdentifier.ExcursionTourGuideLanguageIdentifier ->
                trackSelection(AnalyticNames.meltemexLanguageSelected, identifier.languageCode)
            is ExcursionPickerSelectionIdentifier.MeltemexTimeSlotIdentifier ->
                trackSelection(AnalyticNames.meltemexTimeSelected, identifier.slotCode)
        }
    }

    fun trackTicketsSelected() {
        trackEvent(AnalyticNames.meltemexSelectTickets)
    }

    /**
     * passengers is the tickets summary the user is about to book, e.g. "2 Adults, 1 Child".
     */
    fun trackSummaryBookSelected(passengers: String) {
        trackSelection(AnalyticNames.meltemexSummaryBook, passengers)
    }

    fun trackBookNowSelected() {
        trackEvent(AnalyticNames.meltemexBookNow)
    }

    /**
     * The chosen value goes as context data under the event's own name.
     */
    private fun trackSelection(event: Pair<String?, String?>, value: String) {
        setContextData(hashMapOf(event.first.orEmpty() to value))
        trackEvent(event)
    }
}
