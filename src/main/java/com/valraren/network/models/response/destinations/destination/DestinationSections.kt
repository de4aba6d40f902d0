/*
 * Groups a destination's sections: whatToDo may be null or absent, while sitesOfInterest is
 * declared required and non-nullable.
 */
package com.valraren.network.models.response.destinations.destination

import com.fasterxml.jackson.annotation.JsonProperty

data class DestinationSections(
    @JsonProperty(value = "whatToDo")
    val whatToDo: DestinationWhatToDo?,
    @JsonProperty(value = "sitesOfInterest", required = true)
    val sitesOfInterest: DestinationSitesOfInterest
)
