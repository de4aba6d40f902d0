/*
 * Asks for a room change; every field has a default, and promoCode defaults to empty rather than
 * null.
 */
package com.valraren.network.models.request.holidayconfiguration.room

import com.valraren.network.models.common.AssignedPax

data class ChangeRoomsRequest(
    val promoCode: String = "",
    val pax: List<AssignedPax> = listOf(),
    val rooms: List<SelectedRoom> = listOf()
)
