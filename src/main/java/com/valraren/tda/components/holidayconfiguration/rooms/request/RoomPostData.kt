/*
 * Holds one room's post fields; only sellingCode may be null.
 */
package com.valraren.tda.components.holidayconfiguration.rooms.request

data class RoomPostData(
    val code: String,
    val roomIndex: String,
    val packageId: String,
    val paxAssignement: List<String>,
    val sellingCode: String?,
)
