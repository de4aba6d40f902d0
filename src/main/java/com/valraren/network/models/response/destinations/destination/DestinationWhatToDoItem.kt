/*
 * Maps one what-to-do JSON entry. Name, iconName and target are all marked required, so each must
 * be present.
 */
package com.valraren.network.models.response.destinations.destination

import com.fasterxml.jackson.annotation.JsonProperty

data class DestinationWhatToDoItem(

    @param:JsonProperty("name", required = true)
    val name: String,

    @param:JsonProperty("iconName", required = true)
    val iconName: String,

    @param:JsonProperty("target", required = true)
    val target: String
)
