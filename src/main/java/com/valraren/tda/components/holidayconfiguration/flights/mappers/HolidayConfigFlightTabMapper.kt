/*
 * Returns each container's tab model in order, setting selected in place so only the tab at
 * visibleTabPosition is true; an out-of-range position leaves all unselected.
 */
package com.valraren.tda.components.holidayconfiguration.flights.mappers

import com.valraren.tda.components.holidayconfiguration.flights.uimodels.HolidayConfigFlightOptionsTabContainer

class HolidayConfigFlightTabMapper {
    fun mapTabs(
        response: List<HolidayConfigFlightOptionsTabContainer>,
        visibleTabPosition: Int
    ) = response.mapIndexed { tabIndex, container ->
        container.tab.also { model ->
            if(tabIndex == visibleTabPosition) {
                model.selected = true
            } else {
                model.selected = false
            }
        }
    }
}
