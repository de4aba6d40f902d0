/*
 * Holds an interests section made of a title and a list of recommendation entries. Both are typed
 * non-null, but neither is marked required.
 */
package com.valraren.network.models.response.destinations.details

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.destinations.common.DestinationRecomendation

data class DestinationInterests(

    @param:JsonProperty("title")
    val title: String,

    @param:JsonProperty("interestList")
    val interestList: List<DestinationRecomendation>

)
