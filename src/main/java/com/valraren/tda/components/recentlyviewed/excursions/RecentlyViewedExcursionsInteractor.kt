/*
 * The contract for loading, looking up and saving recently viewed excursions as storage entities,
 * exposed as RxJava Single and Completable streams.
 */
package com.valraren.tda.components.recentlyviewed.excursions

import com.valraren.tda.data.storage.provider.tables.search.excursions.RecentlyViewedExcursionsEntity

import io.reactivex.Completable
import io.reactivex.Single

interface RecentlyViewedExcursionsInteractor {

    fun loadRecentlyViewed(): Single<List<RecentlyViewedExcursionsEntity>>
    fun findByExcursionId(excursionId: String) : Single<RecentlyViewedExcursionsEntity>
    fun saveRecentlyViewed(data : RecentlyViewedExcursionsDTO) : Completable
}
