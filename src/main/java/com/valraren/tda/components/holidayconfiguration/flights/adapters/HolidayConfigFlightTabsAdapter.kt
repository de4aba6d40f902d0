/*
 * Supplies one page per tab container to a ViewPager2. Each page is a single-tab flights fragment
 * built from that container's flight list and tab, plus the shared selected item and currency
 * settings.
 */
package com.valraren.tda.components.holidayconfiguration.flights.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.valraren.tda.components.holidayconfiguration.flights.fragments.HolidayConfigFlightsForSingleTabFragment
import com.valraren.tda.components.holidayconfiguration.flights.uimodels.HolidayConfigFlightOptionsTabContainer
import com.valraren.tda.components.holidayconfiguration.uimodels.BaseHolidayConfigurationSectionCardUiModel

internal class HolidayConfigFlightTabsAdapter(
    fragment: Fragment,
    private val tabContainers: List<HolidayConfigFlightOptionsTabContainer>,
    private var selectedItem: BaseHolidayConfigurationSectionCardUiModel?,
    private val currencySymbol: String,
    private val currencyPosition: String
) : FragmentStateAdapter(fragment) {

    override fun getItemCount() = tabContainers.size

    /**
     * The position indexes tabContainers directly, so it stays within 0 until getItemCount().
     */
    override fun createFragment(position: Int) =
        HolidayConfigFlightsForSingleTabFragment.newInstance(
            tabContainers[position].listOfFlights,
            tabContainers[position].tab,
            selectedItem,
            currencySymbol,
            currencyPosition
        )

    /**
     * Only fragments created after this call get the new selection; pages already created keep the
     * value they were built with.
     */
    fun setSelectedItem(selectedItem: BaseHolidayConfigurationSectionCardUiModel?) {
        this.selectedItem = selectedItem
    }
}
