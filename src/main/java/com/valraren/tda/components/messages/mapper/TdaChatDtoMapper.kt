/*
 * Converts chat messages between the network request and response models, the stored
 * MessageOnlineEntity and the app's TdaMessage and TdaChatMessages types. toMessagesOnlineResponse
 * goes through toMessageOnlineList, and toTdaChatMessages goes through toTdaMessageList, so a null
 * list comes out empty at every level. The object holds no state, so its calls can be made in any
 * order.
 */
package com.valraren.tda.components.messages.mapper

import com.valraren.network.models.request.SendMessageRequest
import com.valraren.network.models.response.booking.messages.MessageOnline
import com.valraren.network.models.response.booking.messages.MessageOnlineList
import com.valraren.network.models.response.booking.messages.MessagesOnlineResponse
import com.valraren.tda.components.messages.data.TdaChatMessages
import com.valraren.tda.components.messages.data.TdaMessage
import com.valraren.tda.data.storage.provider.tables.messageonline.MessageOnlineEntity
import java.util.Date

@Suppress("UndocumentedPublicClass")
object TdaChatDtoMapper {
    /**
     * Only timestamp and body are taken from request.message; every other TdaMessage field keeps
     * its default.
     */
    fun toTdaMessage(request: SendMessageRequest): TdaMessage =
        TdaMessage(
            timestamp = request.message.created,
            body = request.message.body
        )

    /**
     * The bookingId comes from the entity's bookingReference, but the timestamp is the current
     * time at mapping rather than a stored value; a null messageList yields an empty message list.
     */
    fun toMessagesOnlineResponse(entity: MessageOnlineEntity): MessagesOnlineResponse =
        MessagesOnlineResponse(
            messagesList = MessageOnlineList(
                bookingId = entity.bookingReference,
                timestamp = Date(),
                messages = toMessageOnlineList(entity.messageList?.messages)
            )
        )

    /**
     * A null input gives an empty list; null id, channel, type, deliveryStatus and body become
     * empty strings, while the other fields are copied unchanged.
     */
    fun toMessageOnlineList(messages: List<TdaMessage>?): List<MessageOnline> =
        messages?.map {
            MessageOnline(
                id = it.id.orEmpty(),
                timestamp = it.timestamp,
                channel = it.channel.orEmpty(),
                author = it.author,
                type = it.type.orEmpty(),
                alert = it.alert,
                category = it.category,
                deliveryStatus = it.deliveryStatus.orEmpty(),
                sentDispatchId = it.sentDispatchId,
                subject = it.subject,
                contentType = it.contentType,
                body = it.body.orEmpty()
            )
        }.orEmpty()

    fun toTdaMessageList(messages: List<MessageOnline>?): List<TdaMessage> {
        return messages.orEmpty().map {
            TdaMessage(
                id = it.id,
                timestamp = it.timestamp,
                channel = it.channel,
                author = it.author,
                type = it.type,
                alert = it.alert,
                category = it.category,
                deliveryStatus = it.deliveryStatus,
                sentDispatchId = it.sentDispatchId,
                subject = it.subject,
                contentType = it.contentType,
                body = it.body
            )
        }
    }

    /**
     * A null list maps to a TdaChatMessages built from its defaults, so callers never receive
     * null.
     */
    fun toTdaChatMessages(messageList: MessageOnlineList?) =
        messageList?.let {
            TdaChatMessages(
                bookingId = it.bookingId,
                timestamp = it.timestamp,
                messages = toTdaMessageList(it.messages)
            )
        } ?: TdaChatMessages()
}
