package com.valraren.network.models.response.common.update

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The "update" object a response may carry at its root: an optional or critical app update with
 * its texts and store link. The JSON keys are those of NetworkErrorModel's update fields.
 */
data class Update(
    @JsonProperty("type") val updateType: String? = null,
    @JsonProperty("wipeCustomerData") val isWipeCustomerData: Boolean = false,
    @JsonProperty("code") val code: Int = 0,
    @JsonProperty("title") val title: String? = null,
    @JsonProperty("subTitle") val subTitle: String? = null,
    @JsonProperty("appStoreLink") val link: String? = null,
    @JsonProperty("ctaLabelUpdate") val ctaLabelUpdate: String? = null,
    @JsonProperty("ctaLabelLater") val ctaLabelLater: String? = null
)
