/*
 * Reports checklist screen views and checklist access, creation, deletion and edit events through
 * the BaseAnalytics helpers. Each event method first passes a one-entry map to setContextData and
 * then calls trackEvent with a constant from AnalyticNames.
 */
package com.valraren.tda.components.checklist.analytics

import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.analytics.BaseAnalytics

class ChecklistAnalytics : BaseAnalytics() {

    fun trackScreen(screenName: String) = trackScreenView(screenName)

    fun trackAccess(isDefaultChecklist: Boolean) {
        setContextData(mapOf("checklistDefault" to isDefaultChecklist))
        trackEvent(AnalyticNames.EVENT_CHECKLIST_ACCESSED)
    }

    fun trackCreate(checklistName: String) {
        setContextData(mapOf("checklistName" to checklistName))
        trackEvent(AnalyticNames.EVENT_CHECKLIST_CREATE)
    }

    fun trackDelete() {
        // The delete source is always the fixed value editScreen here; this class has no swipe
        // variant of the delete event.
        setContextData(mapOf("checklistDeleteSource"
                to "editScreen"))
        trackEvent(AnalyticNames.EVENT_CHECKLIST_DELETE)
    }

    fun trackEdit(checklistId: Long) {
        setContextData(mapOf("checklistId" to checklistId))
        trackEvent(AnalyticNames.EVENT_CHECKLIST_EDIT)
    }

    companion object
}
