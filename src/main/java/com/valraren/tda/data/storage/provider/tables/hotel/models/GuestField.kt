/*
 * One guest field: its key, title and type, an optional hint, format, choice list and current
 * value, plus flags and three optional conditions.
 */
package com.valraren.tda.data.storage.provider.tables.hotel.models

import com.fasterxml.jackson.annotation.JsonProperty

data class GuestField(
    @JsonProperty("key") val key: String = "",
    @JsonProperty("title") val title: String = "",
    @JsonProperty("type") val type: String = "",
    @JsonProperty("hint") val hint: String? = null,
    @JsonProperty("format") val format: String? = null,
    @JsonProperty("enumValues") val enumValues: List<EnumValue>? = null,
    @JsonProperty("required") val required: Boolean? = null,
    @JsonProperty("value") val value: String? = null,
    @JsonProperty("editable") val editable: Boolean = false,
    @JsonProperty("requiredIf") val requiredIf: Conditional? = null,
    @JsonProperty("hiddenIf") val hiddenIf: Conditional? = null,
    @JsonProperty("visibleIf") val visibleIf: Conditional? = null,
    @JsonProperty("countryCodes") val countryCodes: Boolean? = null,
)
