/*
 * Holds a settings prompt whose buttons JSON array is read into a list of Button objects.
 */
package com.valraren.network.models.response.settings

import com.fasterxml.jackson.annotation.JsonProperty

data class Prompt(@JsonProperty("title") var title: String?,
                  @JsonProperty("subtitle") var subtitle: String?,
                  @JsonProperty("buttons") var buttons: List<Button>?)
