/*
 * Bundles the pax list with one RoomPostData per room for the rooms section's post data.
 */
package com.valraren.tda.components.holidayconfiguration.rooms.request

import com.valraren.tda.components.holidayconfiguration.helpers.AssignedPax
import com.valraren.tda.components.holidayconfiguration.viewmodels.HolidayConfigurationSectionViewModel

class HolidayConfigurationRoomsPostData(
    val pax: List<AssignedPax>,
    val rooms: List<RoomPostData>,
) : HolidayConfigurationSectionViewModel.HolidayConfigurationPostData {
    /**
     * Returns the pax list unchanged, so both properties read the same list.
     */
    override val assignedPax: List<AssignedPax>
        get() = pax
}
