/*
 * Models one checklist read from JSON by Jackson, with every property marked required.
 */
package com.valraren.network.models.response.checklist

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The items list keeps the order of the JSON array, and each element is a ChecklistItemResponse.
 */
class ChecklistResponse (

    @JsonProperty(value = "id", required = true)
    var id: String,

    @JsonProperty(value = "title", required = true)
    var title: String,

    @JsonProperty(value = "isDefault", required = true)
    var isDefault: Boolean,

    @JsonProperty(value = "isDeletable", required = true)
    var isDeletable: Boolean,

    @JsonProperty(value = "isEditable", required = true)
    var isEditable: Boolean,

    @JsonProperty(value = "items", required = true)
    var items: List<ChecklistItemResponse>

)
