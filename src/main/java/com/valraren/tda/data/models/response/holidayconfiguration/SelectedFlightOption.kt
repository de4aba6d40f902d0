/*
 * Wraps a mutable list of Legs objects as one selected flight option.
 */
package com.valraren.tda.data.models.response.holidayconfiguration

data class SelectedFlightOption(
	val legs: MutableList<Legs>
)
