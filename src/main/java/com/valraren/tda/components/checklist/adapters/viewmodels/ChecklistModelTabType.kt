/*
 * Two tab kinds for a checklist, to-do and all, each keeping the checklist id and passing its
 * title as iconTitle with icon id 0.
 */
package com.valraren.tda.components.checklist.adapters.viewmodels

sealed class ChecklistModelTabType(open val iconTitle: String, open val iconId: Int) {
    data class ChecklistItemsToDoTab(val checkListId: Long, val title: String) :
        ChecklistModelTabType(title, 0)

    data class ChecklistItemsAllTab(val checkListId: Long, val title: String) :
        ChecklistModelTabType(title, 0)
}
