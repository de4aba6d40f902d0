/*
 * Supplies BaseObjectConverter with the Message class token, so one Message can be stored in a
 * Room column and read back.
 */
package com.valraren.tda.data.storage.provider.tables.booking.converters

import com.valraren.network.models.response.booking.garda.messages.Message
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class MessageConverter : BaseObjectConverter<Message>() {
    override fun clazz() = Message::class.java
}
