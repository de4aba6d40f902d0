/*
 * Backs a tabbed pager in which each page is a search form picked by tab type. addTabs wraps every
 * BookHolidayModelTabType in a BookHolidayTabDataWithIcon and registers it. When the pager asks
 * for a page, createFragment reads the type back at that position and createTabFragment maps it to
 * a form. Only the holiday form receives searchId, only the excursion form receives promoCode, and
 * the browser tab receives its own position.
 */
package com.valraren.tda.components.bookholiday.adapter

import androidx.fragment.app.Fragment
import com.valraren.tda.compkit.base.adapter.TabsPagerAdapter
import com.valraren.tda.components.bookholiday.fragments.BookHolidayTabDataWithIcon
import com.valraren.tda.components.bookholiday.fragments.WebSearchFragment
import com.valraren.tda.components.excursions.models.BookHolidayModelTabType
import com.valraren.tda.components.search.excursion.fragments.ExcursionSearchFormFragment
import com.valraren.tda.components.search.flight.form.fragments.FlightSearchFormFragment
import com.valraren.tda.components.search.holiday.form.fragments.HolidaySearchFormFragment
import com.valraren.tda.components.search.more.fragment.SearchMoreFormFragment

class BookHolidayTabAdapter(
    fragment: Fragment,
    private val searchId: Int,
    private val promoCode: String?
) :
    TabsPagerAdapter(fragment) {

    /**
     * Tabs are appended in list order, so the order of the list is the order of the pages.
     */
    fun addTabs(tabs: List<BookHolidayModelTabType>) {
        for (item in tabs) {
            val tab = BookHolidayTabDataWithIcon(item)
            addTab(tab)
        }
    }

    fun createTabFragment(tabType: BookHolidayModelTabType, modelTabIndex: Int): Fragment {
        // Used as an expression without an else branch, this when must cover every subtype, so
        // adding a tab type fails to compile until a branch is written.
        return when (tabType) {
            is BookHolidayModelTabType.BookHolidayTab -> {
                HolidaySearchFormFragment.newInstance(searchId)
            }

            is BookHolidayModelTabType.BookHolidayFlightTab -> {
                FlightSearchFormFragment.newInstance()
            }

            is BookHolidayModelTabType.BookHolidayBrowserTab -> {
                with(tabType) {
                    WebSearchFragment.newInstance(disclaimer, deepLink, icon, modelTabIndex)
                }
            }

            is BookHolidayModelTabType.BookExcursionTab ->
                ExcursionSearchFormFragment.newInstance(promoCode)

            is BookHolidayModelTabType.BookMoreTab ->
                SearchMoreFormFragment.newInstance()
        }
    }
    override fun createFragment(position: Int): Fragment {
        // Assumes every registered tab is a BookHolidayTabDataWithIcon, as addTabs creates; any
        // other tab data would throw ClassCastException here.
        val type = (tabs[position] as BookHolidayTabDataWithIcon).bookHolidayModelTabType
        return createTabFragment(type, position)
    }
}
