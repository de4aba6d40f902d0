/*
 * Holds a message's text and its creation time.
 */
package com.valraren.network.models.request

import java.util.Date

data class SendMessageBody(
    val body: String,
    val created: Date
)
