/*
 * Carries the JSON title text for an excursion date option field.
 */
package com.valraren.tda.data.models.response.excursion

import com.fasterxml.jackson.annotation.JsonProperty

data class ExcursionDateInterfaceElements(
    @JsonProperty("optionFieldTitle") val optionFieldTitle: String)
