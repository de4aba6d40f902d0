/*
 * Detail model nested inside AncillarySection that bundles title text, images, an applicable time,
 * a call to action, an AncillaryState and a list of info sections, with every field nullable.
 */
package com.valraren.network.models.response.booking.garda.cyrovia

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.booking.ApplicableTime
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction
import com.valraren.network.models.response.common.image.ImageResponse

/**
 * Two property names differ from their JSON keys: label fills buttonLabel and state fills
 * ancillaryState.
 */
data class AncillaryDetails(
    @JsonProperty("title")
    val title: String?,
    @JsonProperty("subTitle")
    val subTitle: String?,

    @JsonProperty("label")
    val buttonLabel: String?,
    @JsonProperty("applicableTime")
    val applicableTime: ApplicableTime?,
    @JsonProperty("images")
    val images: List<ImageResponse>?,
    @JsonProperty("cta")
    val cta: RichCallToAction?,
    @JsonProperty("state")
    val ancillaryState: AncillaryState?,
    @JsonProperty("infoSections")
    val infoSections: List<AncillaryInfoSection>?,
)
