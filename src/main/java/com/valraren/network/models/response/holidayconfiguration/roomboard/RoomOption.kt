package com.valraren.network.models.response.holidayconfiguration.roomboard

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.common.PriceValue

/**
 * A room choice of the holiday configuration, as BoardOption is for boards. roomIndex, code and
 * sellingCode identify it when it is posted back; paxAssignment (traveller ids) may be absent, and
 * then every traveller is assigned.
 */
data class RoomOption(
    @JsonProperty(value = "packageId")
    val packageId: String = "",

    @JsonProperty(value = "code")
    val code: String = "",

    @JsonProperty(value = "roomIndex")
    val roomIndex: String = "",

    @JsonProperty(value = "sellingCode")
    val sellingCode: String = "",

    @JsonProperty(value = "title")
    val title: String = "",

    @JsonProperty(value = "description")
    val description: String = "",

    @JsonProperty(value = "image")
    val image: String = "",

    @JsonProperty(value = "features")
    val features: List<String>? = null,

    @JsonProperty(value = "summary")
    val summary: List<String> = emptyList(),

    @JsonProperty(value = "maxLines")
    val maxLines: Int? = null,

    @JsonProperty(value = "moreInfo")
    val moreInfo: Boolean? = null,

    @JsonProperty(value = "selected", required = true)
    val selected: Boolean = false,

    @JsonProperty(value = "price")
    val price: PriceValue = PriceValue(),

    @JsonProperty(value = "paxAssignment")
    val paxAssignment: List<String>? = null
)
