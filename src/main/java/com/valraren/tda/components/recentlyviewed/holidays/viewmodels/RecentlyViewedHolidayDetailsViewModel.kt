/*
 * Exposes recently viewed holiday details as LiveData and handles opening or deleting one recent
 * search. The list is fed by the interactor's observeUiModels stream, which is subscribed once
 * through the lazy holder the first time getLiveUiModels is called. fetchRecentSearch either gives
 * the caller an unsubscribed lookup from the repository or, for an invalid date, deletes the
 * search.
 */
package com.valraren.tda.components.recentlyviewed.holidays.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.scheduleCompletableOn
import com.valraren.tda.compkit.extensions.scheduleFlowableOn
import com.valraren.tda.components.recentlyviewed.holidays.interactors.RecentlyViewedHolidayDetailsInteractor
import com.valraren.tda.components.recentlyviewed.holidays.models.RecentlyViewedHolidayDetailsUiModel
import com.valraren.tda.components.recentlyviewed.holidays.repository.RecentlyViewedHolidayDetailsRepository
import com.valraren.tda.data.storage.provider.tables.search.holiday.RecentlyViewedHolidayDetailEntity
import io.reactivex.Maybe

class RecentlyViewedHolidayDetailsViewModel(
    private val repository: RecentlyViewedHolidayDetailsRepository,
    private val schedulerProvider: SchedulerProvider,
    private val recentViewedHolidayDetailsInteractor: RecentlyViewedHolidayDetailsInteractor
) : DisposableViewModel() {

    private val uiModels = MutableLiveData<List<RecentlyViewedHolidayDetailsUiModel>>()

    // Starts loading the details on first access
    private val lazyUiModels = lazy { uiModels.apply { loadDetails() } }

    private fun loadDetails() {
        addDisposable(
            recentViewedHolidayDetailsInteractor.observeUiModels().scheduleFlowableOn(schedulerProvider).subscribe {
                // LiveData.setValue must run on the main thread, so this relies on the thread that
                // scheduleFlowableOn delivers on.
                uiModels.value = it
            }
        )
    }

    /**
     * The callback runs only when the date is valid, and the caller owns subscribing to the Maybe.
     * With an invalid date the search is deleted and fetchResults is never called.
     */
    fun fetchRecentSearch(
        recentSearchId: String,
        isInvalidDate: Boolean,
        fetchResults: (
            Maybe<RecentlyViewedHolidayDetailEntity>
        ) -> Unit
    ) {
        if (!isInvalidDate) {
            fetchResults(repository.getRecentById(recentSearchId))
        } else {
            addDisposable(
                (recentViewedHolidayDetailsInteractor.deleteSearchAsync(recentSearchId)).scheduleCompletableOn(
                    schedulerProvider
                )
                    .subscribe()
            )
        }
    }

    /**
     * Every call returns the same LiveData; only the first call starts loadDetails.
     */
    fun getLiveUiModels(): LiveData<List<RecentlyViewedHolidayDetailsUiModel>> = lazyUiModels.value
}
