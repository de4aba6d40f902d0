/*
 * Describes how a pickup is done and lists its pickup points.
 */
package com.valraren.tda.components.excursions.repository.data

data class ExcursionPickup(
    val type: Type = Type.UNKNOWN,
    val typeTitle: String = "",
    val items: List<PickupItem> = listOf()
)
