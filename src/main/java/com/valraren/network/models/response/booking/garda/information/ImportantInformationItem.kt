/*
 * Maps one information entry: a service id, a name, and an "infoSections" array of
 * TextContentResponse, read into infoSection, which may be null.
 */
package com.valraren.network.models.response.booking.garda.information

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.text.TextContentResponse

data class ImportantInformationItem(
    @JsonProperty("serviceId")
    val serviceId: String,

    @JsonProperty("name")
    val name: String,

    @JsonProperty("infoSections")
    val infoSection: List<TextContentResponse>?
)
