/*
 * Maps the top block of the preferences JSON: title and cover image URL are non-null, while
 * subtitle, profile, buttons and items may be null.
 */
package com.valraren.network.models.response.preferences

import com.fasterxml.jackson.annotation.JsonProperty

data class Header(
    @JsonProperty("title") val title : String,
    @JsonProperty("subtitle") val subtitle : String?,
    @JsonProperty("coverImageUrl") val coverImageUrl : String,
    @JsonProperty("profile") val profile : Profile?,
    @JsonProperty("buttons") val buttons : List<PreferenceButton>?,
    @JsonProperty("items") val items : List<Item>?,
)
