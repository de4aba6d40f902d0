/*
 * Turns a shortlist item into a recently viewed update. The mapper converts an excursion item to a
 * DTO that is passed to the excursions interactor, and a holiday item to an entity that is deleted
 * through the holidays interactor. Each path yields a Completable, and other item types complete
 * with no work.
 */
package com.valraren.tda.components.recentlyviewed.shortlist

import com.valraren.tda.components.recentlyviewed.excursions.RecentlyViewedExcursionsInteractor
import com.valraren.tda.components.recentlyviewed.holidays.interactors.RecentlyViewedHolidayDetailsInteractor
import com.valraren.tda.components.shortlist.adapter.BaseShortlistItemUiModel
import com.valraren.tda.components.shortlist.adapter.ShortlistExcursionItemUiModel
import com.valraren.tda.components.shortlist.adapter.ShortlistHolidayItemUiModel
import io.reactivex.Completable

/**
 * Updates the recently viewed excursions and holidays for shortlist items.
 * */
class ShortlistRecentlyViewedManager(
    private val recentlyViewedExcursionsInteractor: RecentlyViewedExcursionsInteractor,
    private val recentlyViewedHolidaysInteractor: RecentlyViewedHolidayDetailsInteractor,
    private val mapper: ShortlistRecentlyViewedMapper
) {

    /**
     * The excursion Completable is built when this method runs. The holiday deletion is wrapped in
     * fromAction, so mapping and deleteItem run only on subscription, and again for each
     * subscriber.
     */
    fun removeRecentlyViewed(model: BaseShortlistItemUiModel): Completable {
        return when (model) {
            is ShortlistExcursionItemUiModel -> recentlyViewedExcursionsInteractor.saveRecentlyViewed(mapper.toExcursionDto(model))
            is ShortlistHolidayItemUiModel -> {
                Completable.fromAction {
                    recentlyViewedHolidaysInteractor.deleteItem(mapper.toHolidayDetailEntity(model))
                }
            }
            else -> {
                Completable.complete()
            }
        }
    }
}
