/*
 * Groups package info, a list of sections and a currency into one configuration package response.
 */
package com.valraren.network.models.response.holidayconfiguration

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.currency.Currency

/**
 * All three properties are non-null, have no defaults and are marked required in the JSON mapping.
 */
data class ConfigurationPackageResponse(

    @JsonProperty(value = "packageInfo", required = true)
    val packageInfo: PackageInfo,

    @JsonProperty(value = "sections", required = true)
    val sections: List<Section>,

    @JsonProperty(value = "currency", required = true)
    val currency: Currency

)
