package com.valraren.network.models.response.common

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.simplecta.CallToAction
import com.valraren.network.models.response.common.image.ImageResponse
import com.valraren.network.models.response.common.text.Collapsible
import com.valraren.network.models.response.common.text.LinkItem
import com.valraren.network.models.response.common.text.TextItems

/**
 * Data class representing generic content with text array structure.
 *
 * @property collapsible Collapsible settings of the content
 * @property title Content title/header (optional)
 * @property images List of images associated with the content
 * @property text Text content items
 * @property links List of links included in the content
 * @property ctas List of calls to action included in the content
 */
data class GenericContentWithTextArray(
    @param:JsonProperty("collapsible")
    val collapsible: Collapsible? = null,

    @param:JsonProperty("title")
    val title: String? = null,

    @param:JsonProperty("images")
    val images: List<ImageResponse>? = null,

    @param:JsonProperty("text")
    val text: List<TextItems>? = null,

    @param:JsonProperty("links")
    val links: List<LinkItem>? = null,

    @param:JsonProperty("ctas")
    val ctas: List<CallToAction>? = null
)
