package com.valraren.tda.components.checklist.adapters.viewmodels

import com.valraren.tda.compkit.base.adapter.TabDataWithIcon

/**
 * hashCode is the tab type's hash, not an index, so equal tabs get equal positions.
 */
data class ChecklistTabDataWithIcon(
    val checklistModelTabType: ChecklistModelTabType
) : TabDataWithIcon(
    hashCode = checklistModelTabType.hashCode(),
    title = checklistModelTabType.iconTitle,
    icon = checklistModelTabType.iconId
)
