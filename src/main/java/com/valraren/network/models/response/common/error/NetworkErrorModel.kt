/*
 * Models an error payload as one Jackson-mapped value: numeric status and code default to zero,
 * alongside update-prompt text with a store link and button labels, a customer-data wipe flag, an
 * optional call to action and nested ErrorDetails.
 */
package com.valraren.network.models.response.common.error

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonRootName
import com.valraren.network.models.response.common.cta.simplecta.CallToAction

/**
 * The error root name takes effect only when the mapper unwraps root values; the JSON keys type
 * and appStoreLink fill updateType and link.
 */
@JsonRootName("error")
data class NetworkErrorModel(
    @JsonProperty("status") val status: Int = 0,
    @JsonProperty("type") val updateType: String? = null,
    @JsonProperty("code") val code: Int = 0,
    @JsonProperty("title") val title: String? = null,
    @JsonProperty("subTitle") val subTitle: String? = null,
    @JsonProperty("appStoreLink") val link: String? = null,
    @JsonProperty("wipeCustomerData") val isWipeCustomerData: Boolean = false,
    @JsonProperty("ctaLabelUpdate") val ctaLabelUpdate: String? = null,
    @JsonProperty("ctaLabelLater") val ctaLabelLater: String? = null,
    @JsonProperty("cta") val cta: CallToAction? = null,
    @JsonProperty("ctaLabel") val ctaLabel: String? = null,
    @JsonProperty("message") val message: String? = null,
    @JsonProperty("errorDetails") val errorDetails: ErrorDetails? = null
)
