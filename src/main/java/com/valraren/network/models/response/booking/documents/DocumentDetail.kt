/*
 * Jackson-bound model of a single document entry, with every field nullable and defaulting to
 * null.
 */
package com.valraren.network.models.response.booking.documents

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * isAvailable is filled from the JSON key status, so renaming either side means updating the
 * annotation to keep them in step.
 */
data class DocumentDetail(
    @param:JsonProperty("documentID") val documentID: String? = null,
    @param:JsonProperty("documentName") val documentName: String? = null,
    @param:JsonProperty("documentType") val documentType: String? = null,
    @param:JsonProperty("url") val url: String? = null,
    @param:JsonProperty("date") val date: String? = null,
    @param:JsonProperty("status") val isAvailable: Boolean? = null,
    @param:JsonProperty("isShareable") val isShareable: Boolean? = null
)
