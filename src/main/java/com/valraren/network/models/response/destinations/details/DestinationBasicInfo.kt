/*
 * Binds one basic-info JSON block. Title and text are marked required. Subtitle, images, tags and
 * openingHours are nullable, so a missing list comes through as null rather than empty.
 */
package com.valraren.network.models.response.destinations.details

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.GenericContent

data class DestinationBasicInfo(

    @param:JsonProperty("title", required = true)
    val title: String,

    @param:JsonProperty("subtitle")
    val subtitle: String?,

    @param:JsonProperty("images")
    val images: List<String>?,

    @param:JsonProperty("text", required = true)
    val text: GenericContent,

    @param:JsonProperty("tags")
    val tags: List<String>?,

    @param:JsonProperty("openingHours")
    val openingHours: String?
)
