/*
 * Drives a chat screen for one reservation code. loadChat fetches a TdaChat and applies its screen
 * state, and only read-write chats start listening to the sender's send results. Outgoing and
 * resent messages are added to the local item list immediately, and the sender is then handed the
 * interactor's send call. Each later send result rebuilds the list, either marking the last unread
 * message with a response time or marking the last message as read. Item list, screen state and
 * loading or error state are each published on their own SingleLiveEvent.
 */
package com.valraren.tda.components.messages.viewmodels

import androidx.lifecycle.LiveData
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.scheduleObservableOn
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.extensions.subscribeBookingIdentifier
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.utils.SharingUtils
import com.valraren.tda.compkit.utils.SingleLiveEvent
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.messages.analytics.MessagesAnalytics
import com.valraren.tda.components.messages.data.TdaChat
import com.valraren.tda.components.messages.data.TdaChatScreenState
import com.valraren.tda.components.messages.guideonline.GuideOnlineMessageSender
import com.valraren.tda.components.messages.interactors.MessagesInteractor
import com.valraren.tda.components.messages.mapper.TdaChatMessagesMapper
import com.valraren.tda.components.messages.uimodels.TdaChatMessageUiModel
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.auth.BookingIdentifier

internal class TdaChatViewModel(
    private val interactor: MessagesInteractor,
    private val scheduleProvider: SchedulerProvider,
    private val reservationCode: String?,
    private val messageOnlineMessageSender: GuideOnlineMessageSender,
    private val messagesAnalytics: MessagesAnalytics,
    private val tdaMessagesUiMapper: TdaChatMessagesMapper,
    private val sharingUtils: SharingUtils,
    private val routeFactory: RouteFactory,
    private val iabBuilder: IabBuilder
) : DisposableViewModel() {

    private val uiStateEvent = SingleLiveEvent<TransientUIState>()
    private val screenStateEvent = SingleLiveEvent<TdaChatScreenState>()
    /**
     * This event also acts as the current item list: every mapper call reads its value through
     * currentItems and writes the result back.
     */
    private val messageItemsEvent = SingleLiveEvent<List<BaseViewModel>>()

    /**
     * The number is set only by a successful loadChat, so calling sendSms with its default
     * argument before then throws UninitializedPropertyAccessException.
     */
    private lateinit var smsNumber: String

    /**
     * Written on every read-write load, so the single send-result subscription always uses the
     * holiday flag from the most recent chat.
     */
    private var latestIsOnHoliday = false
    private var isObservingSendResult = false

    /**
     * This may run again on connection changes, and each call adds a new subscription whose
     * loading flag is set on subscribe and cleared after success or error.
     */
    fun loadChat(isConnected: Boolean) {
        addDisposable(
            interactor.getChat(reservationCode, isConnected)
                .scheduleSingleOn(scheduleProvider)
                .doOnSubscribe {
                    showLoadingState(true)
                }
                .doAfterTerminate { showLoadingState(false) }
                .subscribe(::handleTdaChatSuccess, ::handleTdaChatError)
        )
    }

    private fun updateHolidayItems(isOnHoliday: Boolean) {
        messageItemsEvent.value =
            tdaMessagesUiMapper.markLastUnreadAndAddResponseTime(currentItems, isOnHoliday)
        // A send is tracked here, when the sender reports a successful result, rather than when
        // the user submits the message.
        trackSendMessage()
    }

    private fun refreshItems() {
        messageItemsEvent.value = tdaMessagesUiMapper.markLastMessageAsRead(currentItems)
    }

    private fun handleTdaChatSuccess(tdaChat: TdaChat) {
        smsNumber = tdaChat.smsNumber
        applyScreenState(
            tdaChat.state,
            tdaChat.messageUiItems,
            tdaChat.isOnHoliday
        )
    }

    private fun applyScreenState(
        state: TdaChatScreenState,
        messageUiItems: List<BaseViewModel>,
        isOnHoliday: Boolean
    ) {
        // ReadOnly shows the items but never observes send results. ReadWrite also starts
        // observing them. Any other state only updates the screen state.
        when (state) {
            is TdaChatScreenState.ReadOnly -> {
                showItems(messageUiItems)
            }
            is TdaChatScreenState.ReadWrite -> {
                showItems(messageUiItems)
                observeConnection(isOnHoliday)
            }
            else -> Unit
        }

        // The items are published before the screen state, so an observer of the state can read
        // the new items.
        screenStateEvent.value = state
    }

    private fun showItems(messageUiItems: List<BaseViewModel>) {
        // An empty list does not clear items that are already shown.
        if (messageUiItems.isNotEmpty()) {
            messageItemsEvent.value = messageUiItems
        }
    }

    fun sendTextMessage(message: String) {
        // The mapper returns the new list together with the local message model. Its text and
        // creation time are what is sent, so a failed send can later be retried through
        // resendMessage with the same model.
        val (updatedItems, messageUiModel) =
            tdaMessagesUiMapper.appendLocalMessage(currentItems, message)

        messageItemsEvent.value = updatedItems
        markHasMessages()
        sendMessage(reservationCode, messageUiModel.message, messageUiModel.created.time)
    }

    private fun sendMessage(reservationCode: String?, message: String, createdTimestamp: Long) {
        messageOnlineMessageSender.sendMessage(
            interactor.sendMessage(reservationCode, message, createdTimestamp)
        )
    }

    private fun observeConnection(isOnHoliday: Boolean) {
        latestIsOnHoliday = isOnHoliday
        // The flag keeps repeated read-write loads from stacking duplicate send-result
        // subscriptions; it is never reset.
        if (isObservingSendResult) return
        isObservingSendResult = true
        addDisposable(
            messageOnlineMessageSender.observeSendResult()
                .scheduleObservableOn(scheduleProvider)
                .subscribe { result ->
                    if (result) {
                        updateHolidayItems(latestIsOnHoliday)
                    } else {
                        refreshItems()
                    }
                }
        )
    }

    fun onConnectionChanged(isConnected: Boolean) {
        val value = screenStateEvent.value
        // A reload happens when the chat is read-write or when no screen state has been set yet. A
        // ReadOnly chat, or any other state, is left as it is.
        if (value is TdaChatScreenState.ReadWrite || value == null) {
            loadChat(isConnected)
        }
    }

    fun updateOfflineState() {
        val value = screenStateEvent.value
        // With no messages the whole screen switches to an offline state. With messages, an
        // offline item is appended to the list and the screen state stays the same.
        if (value is TdaChatScreenState.ReadWrite.NoMessages) {
            screenStateEvent.value = TdaChatScreenState.ReadWrite.Offline(
                tdaMessagesUiMapper.createOfflineModel()
            )
        } else if (value is TdaChatScreenState.ReadWrite.WithMessages) {
            messageItemsEvent.value =
                tdaMessagesUiMapper.appendOfflineModel(currentItems)
        }
    }

    fun openUrl(url: String) {
        // mailto: links go to the email sharer with empty subject and body. Every other URL opens
        // in an in-app browser page.
        if (url.startsWith("mailto:")) {
            sharingUtils.sendPlainEmail(url, "", "")
        } else {
            routeFactory.launchIabPage(iabBuilder.buildIab(url))
        }
    }

    fun callNumber(phoneNumber: String) {
        sharingUtils.dialPhone(phoneNumber)
    }

    fun openBookingRoute() {
        withBooking {
            routeFactory.launchReservationDetails(it.reservationCode)
        }
    }

    fun openGolDetails() {
        withBooking {
            messagesAnalytics.trackScreen("gol_details_page", it.toMap())
        }
    }

    fun resendMessage(model: TdaChatMessageUiModel) {
        // The mapper swaps the model into the current list, and the message is then sent again
        // with its original creation time.
        messageItemsEvent.value =
            tdaMessagesUiMapper.replaceMessage(currentItems, model)
        sendMessage(reservationCode, model.message, model.created.time)
    }

    private fun markHasMessages() {
        // Only NoMessages moves to WithMessages; any other state is left unchanged.
        if (screenStateEvent.value == TdaChatScreenState.ReadWrite.NoMessages) {
            screenStateEvent.value = TdaChatScreenState.ReadWrite.WithMessages
        }
    }

    fun sendSms(smsNumber: String = this.smsNumber) = sharingUtils.sendSms(smsNumber)

    /**
     * The booking identifier is resolved asynchronously, and the action runs only once it arrives.
     * A failure goes to handleTdaChatError, and the subscription is registered through
     * addDisposable.
     */
    private fun withBooking(action: (BookingIdentifier) -> Unit) =
        subscribeBookingIdentifier(
            interactor,
            reservationCode,
            scheduleProvider,
            ::handleTdaChatError,
            ::addDisposable,
            { action(it) }
        )

    private fun showLoadingState(isLoading: Boolean) {
        uiStateEvent.value = TransientUIState.LoadingUIState(isLoading)
    }

    private fun handleTdaChatError(throwable: Throwable) {
        // Any failure, whether from loading the chat or resolving the booking, is shown as the
        // empty state, and the throwable is not used.
        uiStateEvent.value =
            TransientUIState.ErrorUIState(ErrorState.EmptyState())
    }

    fun trackSendMessage() = messagesAnalytics.trackSendMessage()

    fun trackShowImportantMessages() = messagesAnalytics.trackShowImportantMessages()

    fun getScreenState(): LiveData<TdaChatScreenState> = screenStateEvent

    /**
     * When no list has been published yet, this is an empty list, so mapper calls made before the
     * first load work on no items.
     */
    private val currentItems: List<BaseViewModel>
        get() = messageItemsEvent.value.orEmpty()

    fun getMessageItemsLiveData(): LiveData<List<BaseViewModel>> = messageItemsEvent

    fun getUiState(): LiveData<TransientUIState> = uiStateEvent
}
