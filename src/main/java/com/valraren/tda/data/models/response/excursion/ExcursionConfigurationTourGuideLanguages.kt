/*
 * Describes one tour guide language from JSON by code and description, with an icon URL that may
 * be null.
 */
package com.valraren.tda.data.models.response.excursion

import com.fasterxml.jackson.annotation.JsonProperty

data class ExcursionConfigurationTourGuideLanguages(
    @JsonProperty("code") val code: String,
    @JsonProperty("description") val description: String,
    @JsonProperty("iconURL") val iconURL: String?)
