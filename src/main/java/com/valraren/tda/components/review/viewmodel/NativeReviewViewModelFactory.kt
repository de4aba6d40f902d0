/*
 * Lets ViewModelProvider build a NativeReviewViewModel, which has no no-argument constructor, from
 * the dependencies this factory holds. create checks that the requested class can hold a
 * NativeReviewViewModel, builds one from the stored dependencies, and throws
 * IllegalArgumentException for any other class.
 */
package com.valraren.tda.components.review.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.util.date.DateHelper
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.account.interactor.GlobalSettingsInteractor
import com.valraren.tda.components.account.repository.AddBookingRepository
import com.valraren.tda.data.storage.cache.NativeReviewPreferences

@Suppress("UNCHECKED_CAST")
internal class NativeReviewViewModelFactory(
    private val preferences: NativeReviewPreferences,
    private val dateHelper: DateHelper,
    private val addBookingRepository: AddBookingRepository,
    private val globalSettingsInteractor: GlobalSettingsInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val reviewManager: TdaReviewManager
) : ViewModelProvider.Factory {

    // we are supressing as long as we know that this is the only possible class for this ViewModell
    override fun <T : ViewModel> create(modelClass: Class<T>) =
        if (modelClass.isAssignableFrom(NativeReviewViewModel::class.java)) {
            // The cast to T holds because the check above means T is NativeReviewViewModel or one
            // of its supertypes.
            NativeReviewViewModel(
                preferences = preferences,
                dateHelper = dateHelper,
                addBookingRepository = addBookingRepository,
                globalSettingsInteractor = globalSettingsInteractor,
                schedulerProvider = schedulerProvider,
                reviewManager = reviewManager
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
}
