package com.valraren.tda.components.checklist.navigation

import com.valraren.tda.compkit.base.navigation.BaseNavigationAction

/**
 * Opens the edit form of one checklist item.
 */
data class ChecklistItemEdit(val checklistItemId: Long) : BaseNavigationAction()
