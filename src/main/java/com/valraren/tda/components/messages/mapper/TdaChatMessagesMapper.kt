/*
 * Turns TdaMessage data into the chat screen's list of view models and edits that list as messages
 * are sent, read or go offline. buildMessageList is the entry point: toUiModels maps each message
 * through getModelType, then either withResponseTime or withClosedBanner adds a trailing item
 * depending on the guide status. The edit methods never change the list passed in; they copy it,
 * swap one item for a copy with a new status at the same index, and return the copy. Times come
 * from TimeProvider and are formatted by TimeElapsedUtils, and all text comes from StringProvider.
 */
package com.valraren.tda.components.messages.mapper

import app.core.util.time.TimeProvider
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.InfoBannerUiModel
import com.valraren.tda.components.messages.data.TdaChatMessages
import com.valraren.tda.components.messages.data.TdaMessage
import com.valraren.tda.components.messages.uimodels.BaseTdaChatUiModel
import com.valraren.tda.components.messages.uimodels.TdaChatMessageUiModel
import com.valraren.tda.components.messages.uimodels.TdaChatOfflineUiModel
import com.valraren.tda.components.messages.uimodels.TdaChatResponseTimeUiModel
import com.valraren.tda.core.locale.time.TimeElapsedUtils
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.models.booking.garda.GuideOnlineStatus
import java.util.Date

@Suppress("TooManyFunctions")
class TdaChatMessagesMapper(
    private val timeProvider: TimeProvider,
    private val timeElapsedUtils: TimeElapsedUtils,
    private val stringProvider: StringProvider
) {

    /**
     * The banner is added only to a non-empty list that lacks one, so calling this again on its
     * own result adds no second banner.
     */
    fun withClosedBanner(messages: List<BaseViewModel>): List<BaseViewModel> =
        if (messages.none { it is InfoBannerUiModel } && messages.isNotEmpty()) {
            messages + createClosedBanner()
        } else {
            messages
        }

    /**
     * The item is appended only when the list is non-empty, has no response-time item yet and ends
     * in an item whose modelType is 1, which is the type toUiModels gives to kind 0 and the type
     * createLocalMessage always uses.
     */
    fun withResponseTime(
        messages: List<BaseViewModel>,
        isOnHoliday: Boolean
    ): List<BaseViewModel> =
        if (messages.none { it is TdaChatResponseTimeUiModel }
            && messages.isNotEmpty()
            && messages.last().modelType == 1
        ) {
            messages + createResponseTimeModel(isOnHoliday = isOnHoliday)
        } else {
            messages
        }

    // Maps the message kind to the chat view type.
    fun getModelType(message: TdaMessage): Int {
        // For example, kind 2 gives type 3, and any kind other than 0, 1 or 2 falls back to type
        // 2.
        return when (message.getMessageKind()) {
            0 -> {
                1
            }

            1 -> {
                4
            }

            2 -> {
                3
            }

            else -> {
                2
            }
        }
    }

    private fun createClosedBanner(): InfoBannerUiModel {
        return InfoBannerUiModel(
            title = stringProvider.getString(R.string.chat_tda_messages_closed_title),
            subTitle = stringProvider.getString(R.string.Guides_post_holiday_subtitle),
            actionText = stringProvider.getString(R.string.guides_contact_us_cta)
        )
    }

    /**
     * The same instant serves as both then and now for formatTimeAgo, and its milliseconds,
     * converted to an Int, become the id; status starts at 0.
     */
    fun createLocalMessage(
        message: String
    ): TdaChatMessageUiModel {
        val date = Date(timeProvider.now())
        return TdaChatMessageUiModel(
            type = 1,
            message = message,
            created = date,
            formattedCreated = timeElapsedUtils.formatTimeAgo(date, date),
            "",
            id = date.time.toInt(),
            status = 0
        )
    }

    fun createOfflineModel(): TdaChatOfflineUiModel {
        return TdaChatOfflineUiModel(
            title = stringProvider.getString(R.string.message_online_offline_title),
            message = stringProvider.getString(R.string.message_online_offline_message),
            actionText = stringProvider.getString(R.string.offline_send_text_message),
            smsMessage = stringProvider.getString(R.string.chat_tda_sms_charges_warning)
        )
    }

    private fun createResponseTimeModel(
        isOnHoliday: Boolean
    ): TdaChatResponseTimeUiModel {
        val responseTime = stringProvider.getString(
            if (isOnHoliday) {
                R.string.chat_tda_reply_eta
            } else {
                R.string.chat_tda_reply_eta_pre_holiday
            }
        )
        return TdaChatResponseTimeUiModel(
            responseTime,
            stringProvider.getString(R.string.common_sent)
        )
    }

    /**
     * Each item's time-ago text is measured against a fresh now that is read once per message. Its
     * id is derived from the timestamp, so two messages with the same timestamp get the same id.
     */
    fun toUiModels(
        messages: List<TdaMessage>
    ): List<TdaChatMessageUiModel> =
        messages.map {
            TdaChatMessageUiModel(
                type = getModelType(it),
                message = it.body.orEmpty(),
                created = it.timestamp,
                formattedCreated = timeElapsedUtils.formatTimeAgo(
                    dateThen = it.timestamp,
                    dateNow = Date(timeProvider.now())
                ),
                id = it.timestamp.time.toInt().intOrZero()
            )
        }

    /**
     * The position is found with indexOf on currentMessages, so uiItem must be equal to an element
     * of that list; the copy with status 0 takes its place.
     */
    fun replaceMessage(
        currentMessages: List<BaseViewModel>,
        uiItem: TdaChatMessageUiModel
    ): List<BaseViewModel> {
        val messages = currentMessages.toMutableList()
        val item = uiItem.copy().apply {
            status = 0
        }
        val index = currentMessages.indexOf(uiItem)
        messages.removeAt(index)
        messages.add(index, item)
        return messages
    }

    /**
     * Picks the last TdaChatMessageUiModel, skipping any banner or response-time items after it,
     * and gives its copy status 1. With no message item, the list comes back unchanged as a new
     * copy.
     */
    fun markLastMessageAsRead(
        currentMessages: List<BaseViewModel>
    ): List<BaseViewModel> {
        val item = currentMessages.lastOrNull { it is TdaChatMessageUiModel }
            as? TdaChatMessageUiModel
        val messages = currentMessages.toMutableList()
        if (item != null) {
            val updatedItem = item.copy().apply {
                status = 1
            }
            val index = currentMessages.indexOf(item)
            messages.removeAt(index)
            messages.add(index, updatedItem)
        }
        return messages
    }

    fun markLastUnreadAndAddResponseTime(
        currentMessages: List<BaseViewModel>,
        isOnHoliday: Boolean
    ): List<BaseViewModel> {
        // The search runs from the start, so the earliest message with status 0 is the one set to
        // 2.
        val item = currentMessages.firstOrNull {
            it is TdaChatMessageUiModel && it.status == 0
        } as? TdaChatMessageUiModel
        val messages = currentMessages.toMutableList()
        if (item != null) {
            val updatedItem = item.copy().apply {
                status = 2
            }
            val index = currentMessages.indexOf(item)
            messages.removeAt(index)
            messages.add(index, updatedItem)
        }
        // Runs on the edited list, so the response-time item is still added only if the last item
        // has modelType 1.
        return withResponseTime(
            messages = messages,
            isOnHoliday = isOnHoliday
        )
    }

    fun buildMessageList(
        status: GuideOnlineStatus,
        tdaMessages: TdaChatMessages,
        isOnHoliday: Boolean
    ): List<BaseViewModel> {
        val messages = toUiModels(tdaMessages.messages)
        // Any status other than READ_WRITE gets the closed banner instead of the response-time
        // item.
        return if (status == GuideOnlineStatus.READ_WRITE) {
            withResponseTime(
                messages = messages,
                isOnHoliday = isOnHoliday
            )
        } else {
            withClosedBanner(messages)
        }
    }

    fun appendLocalMessage(
        currentMessages: List<BaseViewModel>,
        message: String
    ): Pair<List<BaseViewModel>, TdaChatMessageUiModel> {
        val text = createLocalMessage(
            message = message
        )
        // filterIsInstance drops banners, response-time items and offline items before the new
        // message goes at the end. The new model is also returned on its own as the second value
        // of the pair.
        val messages = currentMessages.filterIsInstance<TdaChatMessageUiModel>() + text
        return messages to text
    }

    fun appendOfflineModel(
        currentMessages: List<BaseViewModel>
    ): List<BaseTdaChatUiModel> {
        // Only message items are kept, so any earlier offline model or banner is replaced by a
        // single new offline model at the end.
        val messages = currentMessages.filterIsInstance<TdaChatMessageUiModel>()
        return messages + createOfflineModel()
    }
}
