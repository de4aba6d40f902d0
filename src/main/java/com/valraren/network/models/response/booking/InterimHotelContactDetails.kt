/*
 * Jackson-mapped hotel contact block with a title, a hotel name, a description and an optional
 * rich call to action.
 */
package com.valraren.network.models.response.booking

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction

/**
 * The three text fields are var, so they can be reassigned after construction; cta defaults to
 * null when left out.
 */
data class InterimHotelContactDetails(
    @JsonProperty("title") var title: String,
    @JsonProperty("hotelName") var hotelName: String,
    @JsonProperty("description") var description: String,
    @JsonProperty("cta") val cta: RichCallToAction? = null,
)
