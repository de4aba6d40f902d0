package com.valraren.network.models.response.complaints

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The top level of the complaints selectors, holding its categories.
 */
class Area(
    @JsonProperty("key") key: String = "",
    @JsonProperty("title") title: String = "",
    @JsonProperty("categories") val categories: List<Category> = emptyList()
) : BaseSelector(key, title)
