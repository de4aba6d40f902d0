/*
 * Reports emergency contact edit analytics through BaseAnalytics: a screen view for the edit
 * screen, and a save event sent after its context data is set.
 */
package com.valraren.tda.components.account.viewmodels.edit.emergency.analytics

import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.analytics.BaseAnalytics

object EditEmergencyContactAnalytics : BaseAnalytics() {

    fun trackEditScreen() {
        trackScreenView("emergency_contact_edit")
    }

    fun trackSaveChanges() {
        setContextData(mapOf("save_change" to "save_change"))
        trackEvent(AnalyticNames.Events.EDIT_EMERGENCY_CONTACT_EVENT)
    }

}
