package com.valraren.tda.components.checklist.navigation

import com.valraren.tda.compkit.base.navigation.BaseNavigationAction

/**
 * Opens the rename/delete screen of one checklist.
 */
data class ChecklistEdit(val checklistId: Long) : BaseNavigationAction()
