/*
 * Holds JSON summary content: a text format tag, item strings and a title that may be null.
 */
package com.valraren.tda.data.models.response.excursion

import com.fasterxml.jackson.annotation.JsonProperty

data class ExcursionConfigurationSummaryInfo(
    @JsonProperty("textFormat") val textFormat: String,
    @JsonProperty("items") val items: List<String>,
    @JsonProperty("title") val title: String?)
