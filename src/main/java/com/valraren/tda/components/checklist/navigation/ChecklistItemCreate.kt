package com.valraren.tda.components.checklist.navigation

import com.valraren.tda.compkit.base.navigation.BaseNavigationAction

/**
 * Opens the form that adds an item to the checklist checklistId.
 */
data class ChecklistItemCreate(val checklistId: Long) : BaseNavigationAction()
