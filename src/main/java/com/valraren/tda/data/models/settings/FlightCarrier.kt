/*
 * Flight carrier settings with an optional name, code and feature and market lists, plus a
 * required third-party flag.
 */
package com.valraren.tda.data.models.settings

data class FlightCarrier(
    val name: String?=null,
    val code: String?=null,
    val feature: List<String>?=null,
    val market: List<String>?=null,
    val thirdParty: Boolean
)
