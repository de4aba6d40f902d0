/*
 * Groups response filters into three nullable lists by kind (multi-select, single-select and
 * free-range), and any of the lists may be null.
 */
package com.valraren.network.models.response.common.filters

import com.fasterxml.jackson.annotation.JsonProperty

data class FiltersApi(
    @JsonProperty("multiSelect")  val multiSelect: List<MultiSelect>? = null,
    @JsonProperty("singleSelect") val singleSelect: List<SingleSelect>? = null,
    @JsonProperty("freeRange")    val freeRange: List<FreeRange>? = null
)
