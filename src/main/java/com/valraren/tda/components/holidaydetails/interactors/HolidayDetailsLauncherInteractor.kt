/*
 * Builds, asynchronously, the action that opens holiday details for a chosen search result. It
 * reads the latest saved search form from the DAO as a Single. The mapper turns that form into a
 * pair of a recently-viewed entity and a launch lambda. A non-empty recently-viewed entry is
 * deleted, and only the lambda is emitted. Nothing is launched until the caller invokes that
 * lambda.
 */
package com.valraren.tda.components.holidaydetails.interactors

import com.valraren.tda.components.holidaydetails.mappers.HolidayDetailsLauncherMapper
import com.valraren.tda.components.recentlyviewed.holidays.interactors.RecentlyViewedHolidayDetailsInteractor
import com.valraren.tda.components.search.results.common.models.HolidaySearchResultsUiModel
import com.valraren.tda.core.routes.ScreenLauncher
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchFormEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.RecentlyViewedHolidayDetailEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.recentsearch.HolidaySearchFormAndSearchesDao
import io.reactivex.Single
import io.reactivex.functions.Function

class HolidayDetailsLauncherInteractor(
    private val holidaySearchFormAndSearchesDao: HolidaySearchFormAndSearchesDao,
    private val holidayDetailsLauncherMapper: HolidayDetailsLauncherMapper,
    private val recentlyViewedHolidayDetailsInteractor: RecentlyViewedHolidayDetailsInteractor
) {

    /**
     * When the model's screen is null, this returns an error Single at once and never reads the
     * DAO. Otherwise the returned Single runs the pipeline below on subscription.
     */
    fun getHolidayDetailsLaunchAction(
        holidaySearchResultsUiModel: HolidaySearchResultsUiModel,
        searchTypeAndTitle: Pair<Int, String>
    ): Single<() -> Unit> {
        with(holidaySearchResultsUiModel) {
            screen?.let {
                return holidaySearchFormAndSearchesDao.observeLatestFormSingle()
                    .map(
                        SearchFormToPairMapper(
                        it,
                        this@HolidayDetailsLauncherInteractor,
                        this,
                        searchTypeAndTitle
                    )
                    )
                    .doOnSuccess { recentlyViewed ->
                        if (recentlyViewed.first.holidayId.isNotEmpty()) {
                            // Runs as a side effect before PairActionSelector drops the entity. If
                            // deleteItem throws, the Single ends in error instead of emitting the
                            // action.
                            recentlyViewedHolidayDetailsInteractor.deleteItem(recentlyViewed.first)
                        }
                    }
                    .map(PairActionSelector)

            }
                ?: return Single.error(Throwable("holidaySearchResultsUiModel.screen is null"))
        }
    }

    /**
     * Carries the per-call screen launcher, model and search type/title into the Rx map step,
     * which only supplies the form entity. It reads the outer class's private mapper through the
     * interactor reference.
     */
    private class SearchFormToPairMapper(
        private val screenLauncher: ScreenLauncher,
        private val interactor: HolidayDetailsLauncherInteractor,
        private val model: HolidaySearchResultsUiModel,
        private val searchTypeAndTitle: Pair<Int, String>
    ) : Function<HolidaySearchFormEntity, Pair<RecentlyViewedHolidayDetailEntity, () -> Unit>> {

        override fun apply(entity: HolidaySearchFormEntity): Pair<RecentlyViewedHolidayDetailEntity, () -> Unit> {
            // With the inputs above, the entity comes first in the pair and the launch lambda
            // second.
            return interactor.holidayDetailsLauncherMapper.createLaunchPair(screenLauncher, model, entity, searchTypeAndTitle)
        }
    }

    /**
     * Stateless, so one singleton is shared by every call. It keeps the second element of the pair
     * and discards the entity.
     */
    private object PairActionSelector :
        Function<Pair<RecentlyViewedHolidayDetailEntity, () -> Unit>, () -> Unit> {
        override fun apply(it: Pair<RecentlyViewedHolidayDetailEntity, () -> Unit>): () -> Unit = it.second
    }
}
