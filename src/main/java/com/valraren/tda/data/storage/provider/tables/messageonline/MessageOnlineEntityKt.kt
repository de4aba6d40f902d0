/*
 * Builds copies of a MessageOnlineEntity with one more message appended.
 */
@file:JvmName("MessageOnlineEntityKt")

package com.valraren.tda.data.storage.provider.tables.messageonline

import com.valraren.tda.components.messages.data.TdaMessage

/**
 * Sets timeStamp to 0. If messageList is null it stays null, and the message is dropped.
 */
fun MessageOnlineEntity.createWithMessageSent(message: TdaMessage) : MessageOnlineEntity {
    return copy(
        messageList = this.messageList?.copy(
            messages = updatedMessageListWith(message)
        ),
        timeStamp = 0L
    )
}

/**
 * Appends to a new list. With no messages, the result is [message].
 */
fun MessageOnlineEntity.updatedMessageListWith(message: TdaMessage) : List<TdaMessage> {
    return messageList
        ?.messages
        .orEmpty()
        .toMutableList()
        .also { it.add(message) }
}
