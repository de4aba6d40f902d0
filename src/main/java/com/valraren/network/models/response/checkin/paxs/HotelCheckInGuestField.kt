/*
 * Describes one guest form field deserialized by Jackson: key, title and type strings, optional
 * hint, format, choice list and current value, plus a non-nullable editable flag. The three
 * Conditional rules come from the hyphenated JSON keys required-if, hidden-if and visible-if. This
 * model only carries them and nothing here evaluates them.
 */
package com.valraren.network.models.response.checkin.paxs

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.fields.EnumValues

/**
 * Model representing a hotel check in guest field.
 */
data class HotelCheckInGuestField(
    @JsonProperty(value = "key") val key: String,
    @JsonProperty(value = "title") val title: String,
    @JsonProperty(value = "type") val type: String,
    @JsonProperty(value = "hint") val hint: String? = null,
    @JsonProperty(value = "format") val format: String? = null,
    @JsonProperty(value = "enumValues") val enumValues: List<EnumValues>? = null,
    @JsonProperty(value = "required") val required: Boolean? = null,
    @JsonProperty(value = "value") val value: String? = null,
    @JsonProperty(value = "editable") val editable: Boolean,
    @JsonProperty(value = "required-if") val requiredIf: Conditional? = null,
    @JsonProperty(value = "hidden-if") val hiddenIf: Conditional? = null,
    @JsonProperty(value = "visible-if") val visibleIf: Conditional? = null,
    @JsonProperty(value = "countryCodes") val countryCodes: Boolean? = null
) {
    /**
     * Names another field by key together with a list of values; both parts are nullable and
     * default to null.
     */
    data class Conditional(
        @JsonProperty(value = "fieldKey") val fieldKey: String? = null,
        @JsonProperty(value = "value") val value: List<String>? = null
    )
}
