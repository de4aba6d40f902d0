/*
 * Adds holiday search results and recently viewed holidays to the shortlist, and removes shortlist
 * entries by id. Map-tile and list-result adds first ask the recent-search repository for the
 * latest search id, then pass it to the builder with the model, passengers and index, and insert
 * the entity that comes back. Recently viewed holidays skip that lookup and are built from the
 * model alone. Removal passes the shortlist id straight to the repository.
 */
package com.valraren.tda.components.shortlist.interactors

import com.valraren.tda.components.recentlyviewed.holidays.models.RecentlyViewedHolidayDetailsUiModel
import com.valraren.tda.components.search.flight.common.models.Passenger
import com.valraren.tda.components.search.recentsearches.repository.HolidayRecentSearchRepository
import com.valraren.tda.components.search.results.list.models.ui.HolidaySearchListResultsUiModel
import com.valraren.tda.components.search.results.map.models.HolidaySearchMapResultsCarouselTileUiModel
import com.valraren.tda.components.shortlist.mapper.HolidayShortlistBuilder
import com.valraren.tda.components.shortlist.repository.HolidayShortlistRepository
import io.reactivex.Completable

class HolidaySearchResultsShortlistInteractor(
    private val holidayRecentSearchRepository: HolidayRecentSearchRepository,
    private val holidayShortlistRepository: HolidayShortlistRepository,
    private val holidayShortlistBuilder: HolidayShortlistBuilder,
) {

    fun removeFromShortlist(shortlistId: Long): Completable {
        return holidayShortlistRepository.removeItem(shortlistId)
    }

    fun addMapResultToShortlist(
        model: HolidaySearchMapResultsCarouselTileUiModel,
        passengers: List<Passenger>?,
        index: Int,
        isDeepLink: Boolean = false,
    ): Completable {
        // The emitted search id becomes the builder's id and the caller's index becomes its type.
        // The insert starts only after the lookup emits, so an error from the lookup goes to the
        // returned Completable and nothing is inserted.
        return holidayRecentSearchRepository.getLatestSearchId(isDeepLink).flatMapCompletable {
            holidayShortlistRepository.insertEntity(
                holidayShortlistBuilder.fromMapResultsTile(
                    model = model,
                    passengers = passengers,
                    id = it,
                    type = index,
                )
            )
        }
    }

    fun addListResultToShortlist(
        model: HolidaySearchListResultsUiModel,
        passengers: List<Passenger>?,
        index: Int,
        isDeepLink: Boolean = false,
    ): Completable {
        // Same lookup-then-insert order as the map-tile add, but the entity is built from a list
        // result model.
        return holidayRecentSearchRepository.getLatestSearchId(isDeepLink).flatMapCompletable {
            holidayShortlistRepository.insertEntity(
                holidayShortlistBuilder.fromListResults(
                    model = model,
                    passengers = passengers,
                    id = it,
                    type = index
                )
            )
        }
    }

    fun addRecentlyViewedToShortlist(
        model: RecentlyViewedHolidayDetailsUiModel
    ): Completable {
        // There is no search-id lookup here, so no search id, passengers or deep-link flag go into
        // this entity.
        return holidayShortlistRepository.insertEntity(holidayShortlistBuilder.fromRecentlyViewed(model))
    }
}
