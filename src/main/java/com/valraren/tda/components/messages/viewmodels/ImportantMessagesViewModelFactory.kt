/*
 * Creates ImportantMessagesViewModel for a ViewModelProvider. The reservation code, interactor,
 * scheduler provider and analytics given to the factory are passed into every view model it
 * builds.
 */
package com.valraren.tda.components.messages.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.messages.analytics.ImportantMessagesAnalytics
import com.valraren.tda.components.messages.interactors.MessagesInteractor

class ImportantMessagesViewModelFactory(
    private val reservationCode: String?,
    private val messagesInteractor: MessagesInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val analytics: ImportantMessagesAnalytics
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This passes when the requested class is ImportantMessagesViewModel or one of its
        // supertypes, so a request for ViewModel::class.java also gets this view model; any other
        // class falls through to the exception.
        if (modelClass.isAssignableFrom(ImportantMessagesViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ImportantMessagesViewModel(
                reservationCode,
                messagesInteractor,
                schedulerProvider,
                analytics
            ) as T
        }

        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
