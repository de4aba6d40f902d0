package com.valraren.tda.components.checklist.navigation

import com.valraren.tda.compkit.base.navigation.BaseNavigationAction

/**
 * Opens the items of one checklist; clearLast drops the screen it leaves from the back stack.
 * With no arguments it is the plain "back to the items" action, matched by equality.
 */
data class ChecklistItems(
    val checklistId: Long = 0,
    val clearLast: Boolean = false,
) : BaseNavigationAction()
