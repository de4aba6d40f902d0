package com.valraren.network.models.response.complaints

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.fields.Field

/**
 * The last level of the complaints selectors: the reasons to choose from and the extra fields the
 * complaint form asks for. Both may be absent.
 */
class Subcategory(
    @JsonProperty("key") key: String = "",
    @JsonProperty("title") title: String = "",
    @JsonProperty("reasons") val reasons: List<BaseSelector>? = null,
    @JsonProperty("additionalFields") val additionalFields: List<Field>? = null
) : BaseSelector(key, title)
