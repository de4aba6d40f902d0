/*
 * Wraps a message list under the JSON key messageList; the property is mutable and null by
 * default.
 */
package com.valraren.network.models.response.booking.messages

import com.fasterxml.jackson.annotation.JsonProperty

data class MessagesOnlineResponse(
    @JsonProperty("messageList")
    var messagesList: MessageOnlineList? = null
)
