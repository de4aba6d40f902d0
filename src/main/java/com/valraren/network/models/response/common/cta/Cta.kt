package com.valraren.network.models.response.common.cta

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * @desc CTA for Response models
 * @property title - CTA title
 * @property target - CTA Location
 * @property style - CTA style
 * @property params - CTA parameter to pass additional Information
 * */
data class Cta(
    @JsonProperty(required = true, value = "title")
    val title: String,
    @JsonProperty(required = true, value = "target")
    val target: String,
    @JsonProperty(required = true, value = "style")
    val style: String,
    @param:JsonProperty("params")
    val params: Map<String, String>?
)
