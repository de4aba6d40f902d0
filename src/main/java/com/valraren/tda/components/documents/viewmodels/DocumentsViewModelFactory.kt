/*
 * Builds a DocumentsViewModel for a ViewModelProvider, taking its collaborators from the module
 * providers and passing on the reservation code, which may be null, that the factory was given.
 */
package com.valraren.tda.components.documents.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.components.documents.DocumentsModule
import com.valraren.tda.data.storage.cache.SharedPreferencesModule

class DocumentsViewModelFactory(private val reservationCode: String?) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check passes for DocumentsViewModel and for any supertype of it, such as ViewModel,
        // so those requests get a new instance. Any other class throws IllegalArgumentException.
        return if (modelClass.isAssignableFrom(DocumentsViewModel::class.java)) {
            DocumentsViewModel(
                DocumentsModule.provideDocumentsInteractor(),
                DocumentsModule.provideDocumentsAnalytics(),
                SchedulerModule.provideSchedulerProvider(),
                SharedPreferencesModule.provideSecurePreferences(),
                DocumentsModule.provideDocumentDownloader(),
                reservationCode
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
