/*
 * Binds a what-to-do JSON section. Title and whatToDoList are marked required, while cta is
 * optional and defaults to null.
 */
package com.valraren.network.models.response.destinations.destination

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.simplecta.CallToAction

data class DestinationWhatToDo(

    @param:JsonProperty("title", required = true)
    val title: String,

    @param:JsonProperty("whatToDoList", required = true)
    val whatToDoList: List<DestinationWhatToDoItem>,

    @param:JsonProperty("cta")
    val cta: CallToAction? = null

)
