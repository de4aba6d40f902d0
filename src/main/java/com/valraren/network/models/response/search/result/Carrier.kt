/*
 * Describes a carrier with a name and two codes; all are mutable and default to null.
 */
package com.valraren.network.models.response.search.result

import com.fasterxml.jackson.annotation.JsonProperty

data class Carrier(
    @JsonProperty("name")
    var name: String? = null,

    @JsonProperty("code")
    var code: String? = null,

    @JsonProperty("carrierCode")
    var carrierCode: String? = null
)
