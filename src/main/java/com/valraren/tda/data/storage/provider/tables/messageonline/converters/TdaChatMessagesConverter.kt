/*
 * Gives the shared base converter TdaChatMessages as its target type, for the message_list column
 * of messages_online.
 */
package com.valraren.tda.data.storage.provider.tables.messageonline.converters

import com.valraren.tda.components.messages.data.TdaChatMessages
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class TdaChatMessagesConverter : BaseObjectConverter<TdaChatMessages>() {
    override fun clazz(): Class<TdaChatMessages> {
        return TdaChatMessages::class.java
    }
}
