/*
 * Chooses the chat screen state for a booking from its GuideOnlineStatus, whether it has messages
 * and whether there is a connection. toScreenState dispatches to one builder per status. The
 * Inactive builders fill TdaInactiveState with localized strings, an image and, for pending and
 * closed, the booking's reservation code and reference. The ReadWrite and ReadOnly builders mostly
 * return fixed state objects.
 */
package com.valraren.tda.components.messages.mapper

import com.valraren.tda.R
import com.valraren.tda.components.messages.data.TdaChatScreenState
import com.valraren.tda.components.messages.data.TdaInactiveState
import com.valraren.tda.components.messages.uimodels.TdaChatOfflineUiModel
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.models.booking.garda.GuideOnlineStatus

class TdaChatStateUiMapper(
    private val stringProvider: StringProvider
) {

    /**
     * Uses the same three strings as the closed banner in TdaChatMessagesMapper, together with the
     * closed image.
     */
    fun closedState(
        booking: BookingIdentifier
    ): TdaChatScreenState =
        TdaChatScreenState.Inactive(
            tdaInactiveState = TdaInactiveState(
                infoTitle = stringProvider.getString(R.string.chat_tda_messages_closed_title),
                infoSubTitle = stringProvider.getString(R.string.Guides_post_holiday_subtitle),
                infoActionTitle = stringProvider.getString(R.string.guides_contact_us_cta),
                reservationCode = booking.reservationCode,
                bookingRef = booking.bookingReference,
                imageSrc = R.drawable.ic_chat_closed
            )
        )

    /**
     * The four strings match those of TdaChatMessagesMapper.createOfflineModel.
     */
    fun offlineState(): TdaChatScreenState =
        TdaChatScreenState.ReadWrite.Offline(
            offline = TdaChatOfflineUiModel(
                title = stringProvider.getString(R.string.message_online_offline_title),
                message = stringProvider.getString(R.string.message_online_offline_message),
                actionText = stringProvider.getString(R.string.offline_send_text_message),
                smsMessage = stringProvider.getString(R.string.chat_tda_sms_charges_warning)
            )
        )

    /**
     * Unlike closedState, this sets title and subtitle and leaves infoTitle unset.
     */
    fun pendingState(
        booking: BookingIdentifier
    ): TdaChatScreenState =
        TdaChatScreenState.Inactive(
            tdaInactiveState = TdaInactiveState(
                title = stringProvider.getString(R.string.contact_us_GOL_title),
                subtitle = stringProvider.getString(
                    R.string.chat_tda_status_pending_availability_departure
                ),
                infoSubTitle = stringProvider.getString(
                    R.string.chat_tda_contact_us_pending_copy
                ),
                infoActionTitle = stringProvider.getString(R.string.guides_contact_us_cta),
                reservationCode = booking.reservationCode,
                bookingRef = booking.bookingReference,
                imageSrc = R.drawable.ic_chat_pending
            )
        )

    /**
     * Existing messages take priority over a lost connection. hasMessages true gives WithMessages
     * even when offline; false with no connection gives the offline state; false with a connection
     * gives NoMessages.
     */
    fun readWriteState(
        hasMessages: Boolean,
        hasConnection: Boolean
    ): TdaChatScreenState =
        when {
            hasMessages -> {
                TdaChatScreenState.ReadWrite.WithMessages
            }

            !hasConnection -> {
                offlineState()
            }

            else -> {
                TdaChatScreenState.ReadWrite.NoMessages
            }
        }

    fun readOnlyState(
        hasMessages: Boolean
    ): TdaChatScreenState =
        if (hasMessages) {
            TdaChatScreenState.ReadOnly.WithMessages
        } else {
            TdaChatScreenState.ReadOnly.NoMessages
        }

    /**
     * Only a title and an image are set; every other TdaInactiveState field keeps its default.
     */
    fun unknownState(): TdaChatScreenState =
        TdaChatScreenState.Inactive(
            tdaInactiveState = TdaInactiveState(
                title = stringProvider.getString(R.string.messages_notification_label),
                imageSrc = R.drawable.meet_my_rep_empty_image
            )
        )

    /**
     * The when has no else branch, so as an expression it must cover every GuideOnlineStatus
     * value, and adding a status means adding a branch here. The connection matters only for
     * READ_WRITE, and booking data only for PENDING and CLOSED.
     */
    fun toScreenState(
        status: GuideOnlineStatus,
        bookingIdentifier: BookingIdentifier,
        hasMessages: Boolean,
        hasConnection: Boolean
    ): TdaChatScreenState =
        when (status) {
            GuideOnlineStatus.PENDING -> pendingState(
                booking = bookingIdentifier
            )

            GuideOnlineStatus.CLOSED -> closedState(
                booking = bookingIdentifier
            )

            GuideOnlineStatus.UNKNOWN -> unknownState()

            GuideOnlineStatus.READ_WRITE -> readWriteState(
                hasMessages = hasMessages,
                hasConnection = hasConnection
            )

            GuideOnlineStatus.READ_ONLY -> readOnlyState(
                hasMessages = hasMessages
            )
        }
}
