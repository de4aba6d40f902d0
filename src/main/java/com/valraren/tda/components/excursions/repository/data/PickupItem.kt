/*
 * A named pickup point, with float coordinates that default to zero.
 */
package com.valraren.tda.components.excursions.repository.data

data class PickupItem(
    val id: String = "",
    val name: String = "",
    val latitude: Float = 0.0f,
    val longitude: Float = 0.0f
)
