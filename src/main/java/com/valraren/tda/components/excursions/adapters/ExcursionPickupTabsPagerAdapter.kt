/*
 * Shows pickup details as pager tabs. addTabs wraps each tab model, and createFragment builds an
 * ExcursionPickupDetailFragment for the tab at that position. The fragment gets a Type ordinal
 * plus the model's excursion id and date range. Tabs must be added before the pager asks for
 * fragments.
 */
package com.valraren.tda.components.excursions.adapters

import androidx.fragment.app.Fragment
import com.valraren.tda.compkit.base.adapter.TabsPagerAdapter
import com.valraren.tda.components.excursions.adapters.pickups.ExcursionPickupTabDataWithIcon
import com.valraren.tda.components.excursions.adapters.pickups.ExcursionPickupTabModelType
import com.valraren.tda.components.excursions.fragments.pickup.ExcursionPickupDetailFragment
import com.valraren.tda.components.excursions.repository.data.Type

internal class ExcursionPickupTabsPagerAdapter(
        fragment: Fragment
) : TabsPagerAdapter(fragment) {
    /**
     * The cast expects every tab to have come through addTabs; a tab of another class would throw
     * ClassCastException here.
     */
    override fun createFragment(position: Int) = createDetailFragment((tabs[position] as ExcursionPickupTabDataWithIcon).excursionPickupTabModelType)

    fun addTabs(tabs: List<ExcursionPickupTabModelType>) {
        tabs.forEach { addTab(ExcursionPickupTabDataWithIcon(it)) }
    }

    /**
     * Hotel and pickup tabs differ only in the ordinal passed. Since the fragment receives an Int,
     * reordering Type's entries changes what it reads.
     */
    private fun createDetailFragment(model: ExcursionPickupTabModelType): Fragment =
            when (model) {
                is ExcursionPickupTabModelType.HotelTab -> ExcursionPickupDetailFragment.newInstance(Type.HOTEL.ordinal, model.excursionId, model.fromDate, model.toDate)
                is ExcursionPickupTabModelType.PickupTab -> ExcursionPickupDetailFragment.newInstance(Type.PICKUP.ordinal, model.excursionId, model.fromDate, model.toDate)
            }
}
