/*
 * Feeds a tab pager for a single checklist. addTabs wraps each tab type in a
 * ChecklistTabDataWithIcon and registers it, and createFragment later unwraps the tab at a
 * position and builds the matching fragment for checklistId. Tabs must be added through addTabs,
 * because createFragment casts every entry to ChecklistTabDataWithIcon.
 */
package com.valraren.tda.components.checklist.adapters

import androidx.fragment.app.Fragment
import com.valraren.tda.compkit.base.adapter.TabsPagerAdapter
import com.valraren.tda.components.checklist.adapters.viewmodels.ChecklistModelTabType
import com.valraren.tda.components.checklist.adapters.viewmodels.ChecklistTabDataWithIcon
import com.valraren.tda.components.checklist.fragments.listitems.ChecklistItemsAllFragment
import com.valraren.tda.components.checklist.fragments.listitems.ChecklistItemsBaseTabFragment
import com.valraren.tda.components.checklist.fragments.listitems.ChecklistItemsToDoFragment

class ChecklistsTabsPagerAdapter(fragment: Fragment, private val checklistId: Long) :
    TabsPagerAdapter(fragment) {

    fun addTabs(tabs: List<ChecklistModelTabType>) {
        for (tab in tabs) {
            addTab(ChecklistTabDataWithIcon(tab))
        }
    }

    override fun createFragment(position: Int): ChecklistItemsBaseTabFragment {
        val tabData = tabs[position]
        return createTabFragment((tabData as ChecklistTabDataWithIcon).checklistModelTabType)
    }

    private fun createTabFragment(checklistTabType: ChecklistModelTabType): ChecklistItemsBaseTabFragment {
        // This when is used as a value and has no else branch, so it must cover every
        // ChecklistModelTabType subtype, and any new subtype needs its own case here.
        return when (checklistTabType) {
            is ChecklistModelTabType.ChecklistItemsAllTab -> ChecklistItemsAllFragment.newInstance(checklistId)

            is ChecklistModelTabType.ChecklistItemsToDoTab -> ChecklistItemsToDoFragment.newInstance(checklistId)
        }
    }
}
