/*
 * Holds one checklist entry read from JSON by Jackson, with id and title marked required. The
 * other properties are never marked required.
 */
package com.valraren.network.models.response.checklist

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction
import java.util.Date

/**
 * A plain class rather than a data class, so it gets no generated equals, copy or toString.
 */
class ChecklistItemResponse (

    @JsonProperty(value = "id", required = true)
    var id: String,

    @JsonProperty(value = "title", required = true)
    var title: String,

    @JsonProperty("description")
    var description: String? = null,

    @JsonProperty("isDefault")
    var isDefault: Boolean,

    @JsonProperty("cta")
    var cta: RichCallToAction? = null,

    @JsonProperty("dueDate")
    var dueDate: Date? = null

)
