/*
 * Top-level seats-and-luggage post body. It holds outbound and inbound lists of bounds, and each
 * bound holds legs with seats and luggage. It also carries the assigned pax that the section
 * post-data interface requires.
 */
package com.valraren.tda.components.holidayconfiguration.seatsluggage.request

import com.valraren.tda.components.holidayconfiguration.helpers.AssignedPax
import com.valraren.tda.components.holidayconfiguration.viewmodels.HolidayConfigurationSectionViewModel

class HolidayConfigurationSeatsAndLuggagesPostData(
    override val assignedPax: List<AssignedPax>,
    val inbound: List<BoundForPostData>,
    val outbound: List<BoundForPostData>,
) : HolidayConfigurationSectionViewModel.HolidayConfigurationPostData
