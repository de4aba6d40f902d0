/*
 * Wraps a titled list of ChecklistResponse objects read from JSON; both title and checklist are
 * required.
 */
package com.valraren.network.models.response.checklist

import com.fasterxml.jackson.annotation.JsonProperty

class DefaultChecklistResponse (

    @JsonProperty(value = "title", required = true)
    var title: String,

    @JsonProperty(value = "checklist", required = true)
    var checklist: List<ChecklistResponse>

)
