/*
 * Describes one chosen room; only sellingCode can be null, and the other fields default to empty.
 */
package com.valraren.network.models.request.holidayconfiguration.room

data class SelectedRoom(
    val code: String = "",
    val roomIndex: String = "",
    val packageId: String = "",
    val paxAssignment: List<String> = listOf(),
    val sellingCode: String? = null
)
