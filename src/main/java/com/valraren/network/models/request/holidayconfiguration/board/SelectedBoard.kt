/*
 * Board code, package ID and pax-assignment strings, all defaulting to empty.
 */
package com.valraren.network.models.request.holidayconfiguration.board

data class SelectedBoard(
    val code : String = "",
    val packageId : String = "",
    val paxAssignment: List<String> = listOf()
)
