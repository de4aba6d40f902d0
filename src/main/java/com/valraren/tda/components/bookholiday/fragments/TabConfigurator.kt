/*
 * Gives each tab created by TabLayoutMediator the title that the adapter reports for the page at
 * the same position.
 */
package com.valraren.tda.components.bookholiday.fragments

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valraren.tda.components.bookholiday.adapter.BookHolidayTabAdapter

class TabConfigurator(
    private val adapter: BookHolidayTabAdapter,
    fragment: BookHolidayTabFragment
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = adapter.getPageTitle(position)
    }
}
