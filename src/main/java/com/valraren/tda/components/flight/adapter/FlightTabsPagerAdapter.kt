/*
 * Turns flight tab models into pager tabs and builds a FlightFragment for each one from its flight
 * id and booking reference.
 */
package com.valraren.tda.components.flight.adapter

import androidx.fragment.app.Fragment
import com.valraren.tda.compkit.base.adapter.TabsPagerAdapter
import com.valraren.tda.components.flight.fragments.FlightFragment

class FlightTabsPagerAdapter(fragment: Fragment) : TabsPagerAdapter(fragment) {

    fun addTabs(tabModels: List<FlightTabModel>) {
        tabModels.forEach { addTab(FlightTabDataWithIcon(it)) }
    }

    override fun createFragment(position: Int): FlightFragment {
        // Every tab must have been added through addTabs, because any other tab type fails this
        // cast.
        val data = tabs[position] as FlightTabDataWithIcon
        return FlightFragment.newInstance(
            id = data.tabModel.flightId,
            bookingRef = data.tabModel.bookingRef
        )
    }
}
