/*
 * Data class pairing a numberOfAdults count with a list of ChildAge entries; the defaults are 0
 * and an empty list, and the Jackson keys match the property names.
 */
package com.valraren.tda.data.storage.provider.tables.excursions.configuration

import com.fasterxml.jackson.annotation.JsonProperty

data class ExcursionConfigurationPaxSelection(
    @JsonProperty("numberOfAdults") val numberOfAdults: Int = 0,
    @JsonProperty("children") val children: List<ChildAge> = emptyList()
)
