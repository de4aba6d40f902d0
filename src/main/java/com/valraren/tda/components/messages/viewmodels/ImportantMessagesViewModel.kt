/*
 * Loads the important messages for one reservation code and publishes them as LiveData, along with
 * a separate one-shot UI state stream for loading, error and empty results. The first read of
 * messages subscribes to the interactor's message stream. Each emitted list either replaces the
 * published messages or, when empty, raises an empty-state error. The tracking methods forward
 * directly to the analytics object.
 */
package com.valraren.tda.components.messages.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.scheduleFlowableOn
import com.valraren.tda.compkit.utils.SingleLiveEvent
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.messages.analytics.ImportantMessagesAnalytics
import com.valraren.tda.components.messages.interactors.MessagesInteractor
import com.valraren.tda.components.messages.uimodels.TdaChatMessageUiModel

class ImportantMessagesViewModel(
    private val reservationCode: String?,
    private val messagesInteractor: MessagesInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val analytics: ImportantMessagesAnalytics
) : DisposableViewModel() {

    private val messagesLiveData = MutableLiveData<List<TdaChatMessageUiModel>>()

    // Loading starts on the first access of the messages
    val messages: LiveData<List<TdaChatMessageUiModel>> by lazy {
        // Because lazy runs this block only once, later reads return the same LiveData without
        // subscribing to the interactor again.
        loadMessages()
        messagesLiveData
    }

    private val uiStateEvent = SingleLiveEvent<TransientUIState>()
    val uiState: LiveData<TransientUIState>
        get() = uiStateEvent

    private fun loadMessages() {
        addDisposable(
            messagesInteractor.observeMessages(reservationCode)
                .scheduleFlowableOn(schedulerProvider)
                .doOnSubscribe {
                    // Loading is switched on when the subscription starts and switched off only
                    // after the stream completes or errors.
                    showLoading(true)
                }
                .doAfterTerminate { showLoading(false) }
                .subscribe(::handleTdaChatSuccess, ::handleTdaChatError)
        )
    }

    private fun handleTdaChatError(throwable: Throwable?) {
        // A null throwable is ignored and posts no UI state.
        if (throwable == null) return

        uiStateEvent.value =
            TransientUIState.ErrorUIState(ErrorState.GeneralError(throwable))
    }

    private fun handleTdaChatSuccess(messages: List<TdaChatMessageUiModel>) {
        // An empty list leaves messagesLiveData untouched, so any earlier non-empty list is still
        // held there while the empty-state error is shown.
        if (messages.isEmpty()) {
            uiStateEvent.value =
                TransientUIState.ErrorUIState(ErrorState.EmptyState())
        } else {
            messagesLiveData.value = messages
        }
    }

    private fun showLoading(isLoading: Boolean) {
        uiStateEvent.value = TransientUIState.LoadingUIState(isLoading)
    }

    fun trackCloseAll() = analytics.trackCloseAll()

    fun trackOpenMessage() = analytics.trackOpenMessage()

    fun trackImportantMessages() = analytics.trackImportantMessages()
}
