/*
 * Carries promo code, assigned passengers and one selected board; each field defaults to empty.
 */
package com.valraren.network.models.request.holidayconfiguration.board

import com.valraren.network.models.common.AssignedPax

data class ChangeBoardsRequest(
    val promoCode: String = "",
    val pax:List<AssignedPax> = listOf(),
    val board : SelectedBoard = SelectedBoard()
)
