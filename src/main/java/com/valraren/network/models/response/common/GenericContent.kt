package com.valraren.network.models.response.common

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.image.ImageResponse
import com.valraren.network.models.response.common.text.Collapsible
import com.valraren.network.models.response.common.text.LinkItem
import com.valraren.network.models.response.common.text.TextItems

/**
 * Data class representing generic content structure.
 *
 * @property collapsible Collapsible settings of the content
 * @property title Content title/header (optional)
 * @property images List of images associated with the content
 * @property text Text content items
 * @property links List of links included in the content
 */
data class GenericContent(
    @param:JsonProperty("collapsible")
    val collapsible: Collapsible? = null,

    @param:JsonProperty("title")
    val title: String? = null,

    @param:JsonProperty("images")
    val images: List<ImageResponse>? = null,

    @param:JsonProperty("text")
    val text: TextItems? = null,

    @param:JsonProperty("links")
    val links: List<LinkItem>? = null
)
