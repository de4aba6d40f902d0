/*
 * Defines local storage for recently viewed excursions. Reads return RxJava Singles, while writes
 * and clearing are plain calls that return nothing.
 */
package com.valraren.tda.components.recentlyviewed.excursions

import com.valraren.tda.data.storage.provider.tables.search.excursions.RecentlyViewedExcursionsEntity
import io.reactivex.Single

interface RecentlyViewedExcursionsRepository {
    /**
     * Gets the recently viewed excursions from the local database.
     */
    fun getRecentlyViewedExcursions(): Single<List<RecentlyViewedExcursionsEntity>>
    fun insertExcursion(excursion: RecentlyViewedExcursionsEntity)
    /**
     * An excursion id is looked up as a Single that yields one entity.
     */
    fun getExcursionById(excursionId: String): Single<RecentlyViewedExcursionsEntity>
    fun clearAll()
    fun insertExcursions(excursions: List<RecentlyViewedExcursionsEntity>)
}
