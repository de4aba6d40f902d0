/*
 * Top-level summary and booking response read from JSON, bundling package details, a list of
 * sections and one currency, plus an optional call to action.
 */
package com.valraren.network.models.response.holidayconfiguration

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction
import com.valraren.network.models.response.common.currency.Currency

/**
 * Only cta may be absent.
 */
data class SummaryAndBookingResponse(
    @JsonProperty("packageInfo", required = true)
    val packageInfo: PackageInfo,
    @JsonProperty("sections", required = true)
    val sections: List<Section>,
    @JsonProperty("currency", required = true)
    val currency: Currency,
    @JsonProperty("cta")
    val cta: RichCallToAction? = null,
)
