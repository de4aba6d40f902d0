/*
 * Keeps the response's passengers and board options so a later change request can be built from
 * them.
 */
package com.valraren.tda.components.holidayconfiguration.board.request

import com.valraren.tda.components.holidayconfiguration.helpers.AssignedPax
import com.valraren.tda.components.holidayconfiguration.viewmodels.HolidayConfigurationSectionViewModel

class HolidayConfigurationBoardsPostData(
    val pax: List<AssignedPax>,
    val boards: List<BoardPostData>
) : HolidayConfigurationSectionViewModel.HolidayConfigurationPostData {
    /**
     * Meets the shared post data contract by returning pax itself.
     */
    override val assignedPax: List<AssignedPax> get() = pax
}
