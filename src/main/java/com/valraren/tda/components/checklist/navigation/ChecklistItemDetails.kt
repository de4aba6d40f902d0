package com.valraren.tda.components.checklist.navigation

import com.valraren.tda.compkit.base.navigation.BaseNavigationAction

/**
 * Opens the details of one checklist item.
 */
data class ChecklistItemDetails(val checklistItemId: Long) : BaseNavigationAction()
