/*
 * Jackson-bound model of one document group in a booking response, carrying its title, message,
 * detail entries and images.
 */
package com.valraren.network.models.response.booking.documents

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.image.ImageResponse

/**
 * documentType is read from the JSON key documentTypeName, and both lists default to null rather
 * than empty.
 */
data class Document(
    @param:JsonProperty("documentTypeName") val documentType: String?,
    @param:JsonProperty("documentTypeTitle") val documentTypeTitle: String?,
    @param:JsonProperty("message") val message: String?,
    @param:JsonProperty("documentDetails") val documentDetails: List<DocumentDetail>? = null,
    @param:JsonProperty("images") val images: List<ImageResponse>? = null
)
