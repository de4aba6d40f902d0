/*
 * Jackson response model for a holiday's concept block, grouping a title, its images, a
 * HotelBrandBanner logo and a ConceptContent body.
 */
package com.valraren.network.models.response.holidaydetails

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.search.result.HotelBrandBanner
import com.valraren.network.models.response.search.result.Multimedia

/**
 * Every property has a default, so keys absent from the JSON give empty values or default-built
 * objects.
 */
data class Concept(
    @JsonProperty("title")     val title: String = "",
    @JsonProperty("images")    val images: List<Multimedia> = emptyList(),
    @JsonProperty("logo")      val logo: HotelBrandBanner = HotelBrandBanner(),
    @JsonProperty("content")   val content: ConceptContent = ConceptContent()
)
