/*
 * Top-level package read from JSON, pairing package info with its sections and a currency; Jackson
 * requires all three properties, so none has a default.
 */
package com.valraren.tda.components.holidayconfiguration.models

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.tda.data.models.generic.Currency

data class ConfigurationPackage (
    @JsonProperty(required = true, value = "packageInfo") val packageInfo: PackageInfo,
    @JsonProperty(required = true, value = "sections") val sections: List<Section>,
    @JsonProperty(required = true, value = "currency") val currency: Currency
)
