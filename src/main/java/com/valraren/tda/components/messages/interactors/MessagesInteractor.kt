/*
 * Resolves a reservation code into a booking identifier, then reads, observes and sends chat
 * messages through MessagesRepository and shapes the results for the chat screen. getChat zips the
 * guide-online record with the booking to get a status and a booking-active flag. For READ_WRITE
 * or READ_ONLY it loads messages and builds the chat through createChat; for any other status it
 * returns an empty chat. observeMessages streams stored messages, keeps only alert ones and maps
 * them to UI models. Every public call except refreshMessages first resolves the identifier
 * through the inherited fetchBookingIdentifier.
 */
package com.valraren.tda.components.messages.interactors

import app.util.date.DateHelper
import com.valraren.network.models.request.SendMessageBody
import com.valraren.network.models.request.SendMessageRequest
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.network.models.response.booking.garda.guideonline.GuideOnline
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.auth.interactors.BookingIdentifierInteractor
import com.valraren.tda.components.messages.data.TdaChat
import com.valraren.tda.components.messages.data.TdaChatMessages
import com.valraren.tda.components.messages.data.TdaChatScreenState
import com.valraren.tda.components.messages.data.TdaMessage
import com.valraren.tda.components.messages.mapper.TdaChatDtoMapper
import com.valraren.tda.components.messages.mapper.TdaChatMessagesMapper
import com.valraren.tda.components.messages.mapper.TdaChatStateUiMapper
import com.valraren.tda.components.messages.repository.MessagesRepository
import com.valraren.tda.components.messages.uimodels.TdaChatMessageUiModel
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.auth.BookingProvider
import com.valraren.tda.data.models.booking.garda.GuideOnlineStatus
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.util.Date

/**
 * The three mappers and dateUtils are shared by the read paths, and bookingProvider goes only to
 * the base class, which resolves identifiers.
 */
class MessagesInteractor(
    private val bookingDetailsRepository: BookingDetailsRepository,
    private val messagesRepository: MessagesRepository,
    private val tdaChatDtoMapper: TdaChatDtoMapper,
    private val tdaChatMessagesMapper: TdaChatMessagesMapper,
    private val tdaChatStateUiMapper: TdaChatStateUiMapper,
    private val dateUtils: DateHelper,
    bookingProvider: BookingProvider
) : BookingIdentifierInteractor(bookingProvider) {

    /**
     * Keyed by booking reference rather than reservation code, and returns the repository's delete
     * result as it is.
     */
    fun refreshMessages(bookingReference: String) =
        messagesRepository.deleteMessages(bookingReference)

    /**
     * Only messages with alert set are kept; all others are dropped before mapping.
     */
    private fun filterVisibleMessages(tdaChatMessages: TdaChatMessages): List<TdaMessage> =
        tdaChatMessages.messages.filter { it.alert }

    /**
     * The identifier Single becomes a Flowable, so each emission of the repository stream is
     * filtered and mapped again; if the identifier lookup fails, the stream errors before any
     * observation starts.
     */
    fun observeMessages(reservationCode: String?): Flowable<List<TdaChatMessageUiModel>> =
        fetchBookingIdentifier(reservationCode).toFlowable()
            .flatMap { bookingIdentifier ->
                messagesRepository.observeMessages(bookingIdentifier)
            }
            .map { tdaChatMessages ->
                filterVisibleMessages(tdaChatMessages)
            }
            .map { messages ->
                tdaChatMessagesMapper.toUiModels(messages)
            }

    /**
     * A null guideOnline.status becomes an empty string before fromString. For example, READ_ONLY
     * loads messages, while CLOSED yields a chat with no items and hasMessages false. isConnected
     * only feeds the screen state and the offline step in createChat.
     */
    fun getChat(reservationCode: String?, isConnected: Boolean): Single<TdaChat> =
        fetchBookingIdentifier(reservationCode)
            .flatMap { bookingIdentifier ->
                fetchGuideOnline(reservationCode = bookingIdentifier.reservationCode).flatMap { (guideOnline, isBookingActive) ->
                    when (val status = GuideOnlineStatus.fromString(guideOnline.status ?: "")) {
                        // Only these two statuses fetch messages; the else branch builds the
                        // TdaChat directly with an empty list but still reports the booking-active
                        // flag as isOnHoliday.
                        GuideOnlineStatus.READ_WRITE,
                        GuideOnlineStatus.READ_ONLY ->
                            fetchMessages(bookingIdentifier).map { tdaChatMessages ->
                                createChat(status, tdaChatMessages, bookingIdentifier, isConnected, guideOnline, isBookingActive)
                            }
                        else ->
                            Single.just(
                                TdaChat(
                                    smsNumber = guideOnline.smsNumber.orEmpty(),
                                    state = tdaChatStateUiMapper.toScreenState(
                                        status = status,
                                        bookingIdentifier = bookingIdentifier,
                                        hasMessages = false,
                                        hasConnection = isConnected
                                    ),
                                    messageUiItems = emptyList(),
                                    isOnHoliday = isBookingActive
                                )
                            )
                    }
                }
            }

    /**
     * time is taken as epoch milliseconds and becomes the created Date. The body is sent as given,
     * and the Completable finishes when the repository's send does.
     */
    fun sendMessage(reservationCode: String?, message: String, time: Long): Completable =
        fetchBookingIdentifier(reservationCode)
            .flatMapCompletable { bookingIdentifier ->
                messagesRepository.sendMessage(
                    bookingIdentifier = bookingIdentifier,
                    message = SendMessageRequest(
                        message = SendMessageBody(
                            body = message,
                            created = Date(time)
                        )
                    )
                )
            }

    /**
     * The identifier is resolved again from the already resolved reservation code. zip waits for
     * both Singles and fails if either fails, and the resulting Pair is destructured in getChat.
     */
    private fun fetchGuideOnline(
        reservationCode: String
    ) = fetchBookingIdentifier(reservationCode).flatMap { bookingIdentifier ->
        Single.zip(
            messagesRepository.fetchGuideOnline(
                reservationCode = bookingIdentifier.reservationCode
            ),
            bookingDetailsRepository.getBookingForIdentifier(
                bookingIdentifier = bookingIdentifier
            ),
            BiFunction<GuideOnline, Booking, Pair<GuideOnline, Boolean>> { guideOnline, booking ->
                when (GuideOnlineStatus.fromString(guideOnline.status ?: "")) {
                    // For these three statuses only, an inactive booking leads to a
                    // refreshMessages call with the booking reference.
                    GuideOnlineStatus.PENDING,
                    GuideOnlineStatus.UNKNOWN,
                    GuideOnlineStatus.CLOSED
                        -> {
                            if (!isBookingActive(booking)) {
                                refreshMessages(bookingReference = bookingIdentifier.bookingReference)
                            }
                            // The Pair here matches the else branch, so the status only decides
                            // whether refreshMessages is called.
                            guideOnline to isBookingActive(booking)
                        }
                    else ->
                        guideOnline to isBookingActive(booking)
                }
            }
        )
    }

    /**
     * The booking counts as active only when startDate passes isBeforeToday and endDate passes
     * isAfterToday.
     */
    private fun isBookingActive(booking: Booking) =
        dateUtils.isBeforeToday(booking.startDate) && dateUtils.isAfterToday(booking.endDate)

    /**
     * The response's messagesList is mapped to TdaChatMessages without the alert filter that
     * observeMessages applies.
     */
    private fun fetchMessages(bookingIdentifier: BookingIdentifier) =
        messagesRepository.getMessages(bookingIdentifier)
            .map { response ->
              tdaChatDtoMapper.toTdaChatMessages(response.messagesList)
            }

    /**
     * isOnHoliday receives the booking-active flag from fetchGuideOnline. It is passed on
     * unchanged as isOnHoliday.
     */
    private fun createChat(
        status: GuideOnlineStatus,
        tdaChatMessages: TdaChatMessages,
        bookingIdentifier: BookingIdentifier,
        isConnected: Boolean,
        guideOnline: GuideOnline,
        isOnHoliday: Boolean
    ): TdaChat {
        // Built from status, messages and the holiday flag; whether this list is empty then
        // decides hasMessages.
        val uiMessages = tdaChatMessagesMapper.buildMessageList(status, tdaChatMessages, isOnHoliday)
        // Must follow buildMessageList, because the chosen state depends on whether uiMessages is
        // empty.
        val screenState = tdaChatStateUiMapper.toScreenState(
            status = status,
            bookingIdentifier = bookingIdentifier,
            hasMessages = uiMessages.isNotEmpty(),
            hasConnection = isConnected
        )

        // While offline, a read-write chat with messages gets its list adapted by the mapper
        val finalMessages = if (!isConnected && screenState is TdaChatScreenState.ReadWrite.WithMessages) {
            // Reached only offline with a ReadWrite.WithMessages state; an offline ReadOnly chat
            // keeps its list unchanged.
            tdaChatMessagesMapper.appendOfflineModel(uiMessages)
        } else {
            uiMessages
        }

        // A null smsNumber becomes an empty string, the same as in getChat's empty-chat branch.
        return TdaChat(
            smsNumber = guideOnline.smsNumber.orEmpty(),
            state = screenState,
            messageUiItems = finalMessages,
            isOnHoliday = isOnHoliday
        )
    }
}
