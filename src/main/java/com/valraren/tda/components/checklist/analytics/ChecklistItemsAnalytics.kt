/*
 * Reports checklist item screen views and item events through BaseAnalytics, in the same way as
 * the checklist-level analytics. Each tracking method builds a one-entry context map, passes it to
 * setContextData, then calls trackEvent. The tab position and the completion flag are first turned
 * into readable labels by tabFilterName and statusName.
 */
package com.valraren.tda.components.checklist.analytics

import com.valraren.network.models.response.common.cta.richcta.RichCallToAction
import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.analytics.BaseAnalytics

class ChecklistItemsAnalytics : BaseAnalytics() {

    fun trackScreen(screenName: String) = trackScreenView(screenName)

    fun trackTabChange(tabPos: Int) {
        setContextData(mapOf("itemFilters" to tabFilterName(tabPos)))
        trackEvent(AnalyticNames.EVENT_CHECKLIST_ITEM_TAB)
    }

    /**
     * Only position 0 maps to To do; every other value, including negative or out-of-range
     * positions, yields All items, so both 1 and 5 give All items.
     */
    fun tabFilterName(tabPos: Int): String {
        return when (tabPos) {
            0 -> "To do"
            else -> "All items"
        }
    }

    fun trackItemStatus(isItemCompleted: Boolean) {
        setContextData(mapOf("itemStatus" to statusName(isItemCompleted)))
        trackEvent(AnalyticNames.EVENT_CHECKLIST_ITEM_CHANGE_STATUS)
    }

    /**
     * Any true value gives Completed and any false value gives Uncompleted, so the reported status
     * is always one of these two labels.
     */
    fun statusName(isCompleted: Boolean): String {
        return when (isCompleted) {
            true -> "Completed"
            else -> "Uncompleted"
        }
    }

    fun trackItemTap(callToAction: RichCallToAction) {
        // When action is null, the safe call yields null, and toString() on that gives the text
        // null, so the map value itself is never null.
        setContextData(hashMapOf("itemChecklistUrl" to callToAction.action?.target.toString()))
        trackEvent(AnalyticNames.EVENT_CHECKLIST_ITEM_TAP)
    }

    fun trackItemEdit(checklistItemId: Long) {
        setContextData(mapOf("checklistItemId" to checklistItemId))
        trackEvent(AnalyticNames.EVENT_CHECKLIST_ITEM_EDIT)
    }

    fun trackItemCreate(checklistItemId: Long) {
        setContextData(mapOf("checklistItemId" to checklistItemId))
        trackEvent(AnalyticNames.EVENT_CHECKLIST_ITEM_CREATE)
    }

    /**
     * Both delete methods send the same event name and differ only in itemDeleteSource: editScreen
     * here and swipe in trackItemSwipeDelete.
     */
    fun trackItemDelete() {
        setContextData(mapOf("itemDeleteSource" to "editScreen"))
        trackEvent(AnalyticNames.EVENT_CHECKLIST_ITEM_DELETE)
    }

    fun trackItemDetail(checklistItemName: String) {
        setContextData(mapOf("checklistItemName" to checklistItemName))
        trackEvent(AnalyticNames.EVENT_CHECKLIST_ITEM_DETAIL)
    }

    fun trackItemSwipeDelete() {
        setContextData(mapOf("itemDeleteSource" to "swipe"))
        trackEvent(AnalyticNames.EVENT_CHECKLIST_ITEM_DELETE)
    }

    companion object
}
