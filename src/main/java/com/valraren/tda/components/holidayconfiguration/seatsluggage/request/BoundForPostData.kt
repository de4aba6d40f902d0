/*
 * Request body node that groups the flight legs of one bound.
 */
package com.valraren.tda.components.holidayconfiguration.seatsluggage.request

data class BoundForPostData(
    val legs: List<LegsForPostData>,
)
