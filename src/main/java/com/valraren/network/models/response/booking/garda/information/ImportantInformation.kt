/*
 * Maps JSON with an "informationList" array, read into importantInformationItems, and an "images"
 * array of ImageResponse. Only the item list is nullable.
 */
package com.valraren.network.models.response.booking.garda.information

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.image.ImageResponse

data class ImportantInformation(
    @JsonProperty("informationList")
    val importantInformationItems: List<ImportantInformationItem>?,
    @JsonProperty("images")
    val images: List<ImageResponse>,
)
