/*
 * Sits between callers and the repository, and most methods pass straight through. observeUiModels
 * is the exception: it runs each emitted list of stored entities through the mapper, so every
 * emission produces a newly mapped list of UI models.
 */
package com.valraren.tda.components.recentlyviewed.holidays.interactors

import com.valraren.tda.components.recentlyviewed.holidays.mapper.RecentlyViewedHolidayDetailsMapper
import com.valraren.tda.components.recentlyviewed.holidays.models.RecentlyViewedHolidayDetailsUiModel
import com.valraren.tda.components.recentlyviewed.holidays.repository.RecentlyViewedHolidayDetailsRepository
import com.valraren.tda.data.storage.provider.tables.search.holiday.RecentlyViewedHolidayDetailEntity

import io.reactivex.Completable
import io.reactivex.Flowable

class RecentlyViewedHolidayDetailsInteractor(
    private val recentlyViewedHolidayDetailsRepository: RecentlyViewedHolidayDetailsRepository,
    private val recentlyViewedHolidayDetailsMapper: RecentlyViewedHolidayDetailsMapper
) {

    /**
     * The return type is inferred from the repository's getRecentlyViewedWithDepositFlag, so
     * changing that method also changes this signature.
     */
    fun loadRecentItems() = recentlyViewedHolidayDetailsRepository.getRecentlyViewedWithDepositFlag()

    fun observeUiModels(): Flowable<List<RecentlyViewedHolidayDetailsUiModel>> {
        return recentlyViewedHolidayDetailsRepository.getRecentlyViewedFlowable()
            .map { recentlyViewedHolidayDetailsMapper.toUiModels(it) }
    }

    fun deleteItem(item: RecentlyViewedHolidayDetailEntity) {
        recentlyViewedHolidayDetailsRepository.insertRecentlyViewed(item)
    }

    fun updateTimestamp(recentSearchId: String, timestamp: Long) {
        recentlyViewedHolidayDetailsRepository.updateTimestamp(recentSearchId, timestamp)
    }

    fun deleteSearch(recentSearchId: String): Completable =
        recentlyViewedHolidayDetailsRepository.removeRecentSearch(recentSearchId)

    /**
     * defer postpones the call to deleteSearch, and so to removeRecentSearch, until subscription
     * and repeats it for each subscriber; deleteSearch itself calls the repository as soon as it
     * is invoked.
     */
    fun deleteSearchAsync(recentSearchId: String): Completable = Completable.defer {
        deleteSearch(recentSearchId)
    }

}
