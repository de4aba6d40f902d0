/*
 * Wraps a FlightTabModel for the tab pager. Equality and hash both come from the model, so two
 * wrappers of equal models count as the same tab.
 */
package com.valraren.tda.components.flight.adapter

import com.valraren.tda.compkit.base.adapter.TabDataWithIcon

class FlightTabDataWithIcon(val tabModel: FlightTabModel) : TabDataWithIcon(
    hashCode = tabModel.hashCode(),
    title = tabModel.title,
    icon = -1
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlightTabDataWithIcon) return false
        return (tabModel == other.tabModel)
    }

    override fun hashCode(): Int {
        return tabModel.hashCode()
    }

    override fun toString(): String {
        return "FlightTabDataWithIcon(tabModel=$tabModel)"
    }
}
