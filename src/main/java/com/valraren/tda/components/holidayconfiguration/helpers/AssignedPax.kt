package com.valraren.tda.components.holidayconfiguration.helpers

import com.valraren.tda.data.models.generic.PaxType

/**
 * Holds Unique paxId along with the passenger
 * type
 */
data class AssignedPax(
    val paxId:String, val paxType: PaxType.Type
)
