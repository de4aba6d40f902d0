package com.valraren.network.models.response.complaints

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * An entry of the complaints selectors: its key, sent back with the complaint, and the translation
 * key of its title. Areas, categories, subcategories and reasons are all selectors.
 */
open class BaseSelector(
    @JsonProperty("key") val key: String = "",
    @JsonProperty("title") val title: String = ""
)
