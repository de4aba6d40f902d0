package com.valraren.network.models.response.complaints

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A complaints category of an area, holding its subcategories.
 */
class Category(
    @JsonProperty("key") key: String = "",
    @JsonProperty("title") title: String = "",
    @JsonProperty("subcategories") val subcategories: List<Subcategory> = emptyList()
) : BaseSelector(key, title)
