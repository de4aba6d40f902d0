/*
 * Holds one button of a settings prompt; each of its three strings may be null.
 */
package com.valraren.network.models.response.settings

import com.fasterxml.jackson.annotation.JsonProperty

data class Button(@JsonProperty("title") var title: String?,
                  @JsonProperty("action") var action: String?,
                  @JsonProperty("actionType") var actionType: String?)
