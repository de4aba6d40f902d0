/*
 * Holds a destination's tab contents read from JSON; explore is typed non-null, while welcome,
 * experiences and faq are nullable.
 */
package com.valraren.network.models.response.destinations.destination

import com.fasterxml.jackson.annotation.JsonProperty

data class DestinationTabs(

    @param:JsonProperty("explore")
    val explore: DestinationTabContent,

    @param:JsonProperty("welcome")
    val welcome: DestinationTabContent?,

    @param:JsonProperty("experiences")
    val experiences: DestinationTabContent?,

    @param:JsonProperty("faq")
    val faq: DestinationTabContent?

)
