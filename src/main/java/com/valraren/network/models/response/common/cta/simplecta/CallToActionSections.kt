/*
 * Jackson model for a titled group of rich calls to action. Every field, including the ctas list,
 * may be null and can be reassigned.
 */
package com.valraren.network.models.response.common.cta.simplecta

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction

data class CallToActionSections(
    @JsonProperty("title") var title: String?,
    @JsonProperty("subtitle") var subtitle: String?,
    @JsonProperty("ctas") var ctas: List<RichCallToAction>?
)
