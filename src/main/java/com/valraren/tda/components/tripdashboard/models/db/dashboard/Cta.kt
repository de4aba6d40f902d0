/*
 * Call-to-action with an optional title and a required target, bound to JSON keys.
 */
package com.valraren.tda.components.tripdashboard.models.db.dashboard

import com.fasterxml.jackson.annotation.JsonProperty

data class Cta(
    @JsonProperty("title")
    val title: String?,
    @JsonProperty("target")
    val target: String
)
