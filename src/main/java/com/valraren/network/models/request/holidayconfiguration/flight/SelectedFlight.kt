/*
 * Names one chosen flight package; paxAssignment defaults to an empty list.
 */
package com.valraren.network.models.request.holidayconfiguration.flight

data class SelectedFlight(
    val packageId: String,
    val paxAssignment: List<String> = emptyList()
)
