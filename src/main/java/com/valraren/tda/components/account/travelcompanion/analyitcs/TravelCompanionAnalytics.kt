/*
 * Records travel companion taps, options and saves for analytics. Each track method sets a
 * one-entry map of a key and value as context data, then sends one of the event pairs from Event.
 * Card taps and call-to-action taps both send the view event and differ only in the value under
 * travelCompanionTap. Screen views go straight to the base class with the given name.
 */
package com.valraren.tda.components.account.travelcompanion.analyitcs

import androidx.core.util.Pair
import com.valraren.tda.analytics.BaseAnalytics

object TravelCompanionAnalytics : BaseAnalytics() {

    /**
     * Keys and values are kept in separate objects, and the two save keys have the same text as
     * their matching values.
     */
    object Key {
        val travelCompanionTap: String = "travelCompanionTap"

        val travelCompanionOption: String = "travelCompanionOption"

        val travelCompanionDeleteTap: String = "travelCompanionDeleteTap"

        val saveChangesAdd: String = "save_changes_add"

        val saveChangesEdit: String = "save_changes_edit"
    }

    object Value {
        val travelCompanionCta: String = "travel_companion_cta"

        val travelCompanion: String = "travel_companion_card"

        val manageTravelCompanion: String = "edit_travel_companion"

        val manageTravelCompanionConfirm: String = "delete_travel_companion"

        val saveChangesEdit: String = "save_changes_edit"

        val saveChangesAdd: String = "save_changes_add"
    }

    /**
     * Each event is a pair of a name and a null second part.
     */
    object Event {
        val viewEvent = Pair<String?, String?>("travelCompanionView", null)

        val addEvent = Pair<String?, String?>("travelCompanionAdd", null)

        val editEvent = Pair<String?, String?>("travelCompanionEdit", null)

        val manageEvent = Pair<String?, String?>("travelCompanionManage", null)

        val deleteEvent = Pair<String?, String?>("travelCompanionDelete", null)
    }

    object ScreenName

    fun trackCtaTap() {
        setContextData(
            mapOf(
                Key.travelCompanionTap to Value.travelCompanionCta
            )
        )
        trackEvent(Event.viewEvent)
    }

    fun trackDeleteOption() {
        setContextData(
            mapOf(
                Key.travelCompanionOption to Value.manageTravelCompanionConfirm
            )
        )
        // Delete and edit both send manageEvent, so only the option value set just above tells
        // them apart.
        trackEvent(Event.manageEvent)
    }

    fun trackEditOption() {
        setContextData(
            mapOf(
                Key.travelCompanionOption to Value.manageTravelCompanion
            )
        )
        trackEvent(Event.manageEvent)
    }

    fun trackCardTap() {
        setContextData(
            mapOf(
                Key.travelCompanionTap to Value.travelCompanion
            )
        )
        trackEvent(Event.viewEvent)
    }

    fun trackSaveEdit() {
        setContextData(
            mapOf(
                Key.saveChangesEdit to Value.saveChangesEdit
            )
        )
        trackEvent(Event.editEvent)
    }

    fun trackSaveAdd() {
        setContextData(
            mapOf(
                Key.saveChangesAdd to Value.saveChangesAdd
            )
        )
        trackEvent(Event.addEvent)
    }

    /**
     * Unlike the other methods, the value here is the result passed in by the caller, not a
     * constant from Value.
     */
    fun trackDeleteTap(result: String) {
        setContextData(
            mapOf(
                Key.travelCompanionDeleteTap to result
            )
        )
        trackEvent(Event.deleteEvent)
    }

    fun trackScreen(screenName: String) {
        trackScreenView(screenName)
    }
}
