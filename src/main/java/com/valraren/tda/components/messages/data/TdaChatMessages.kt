/*
 * Holds one booking's chat messages along with an optional timestamp. Every field has a default,
 * so an empty instance can be built with no arguments.
 */
package com.valraren.tda.components.messages.data

import java.util.Date

data class TdaChatMessages(
    val bookingId: String = "",
    val timestamp: Date? = null,
    val messages: List<TdaMessage> = emptyList()
)
