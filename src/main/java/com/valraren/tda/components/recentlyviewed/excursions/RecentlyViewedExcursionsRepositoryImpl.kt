/*
 * Passes each repository call straight to the Room-style DAO. The list read turns any error into
 * an empty list, so callers never see it fail. The lookup by id passes DAO errors through
 * unchanged, and the view model ignores them.
 */
package com.valraren.tda.components.recentlyviewed.excursions

import com.valraren.tda.data.storage.provider.tables.search.excursions.RecentlyViewedExcursionsDao
import com.valraren.tda.data.storage.provider.tables.search.excursions.RecentlyViewedExcursionsEntity
import io.reactivex.Single

class RecentlyViewedExcursionsRepositoryImpl(
    private val dao: RecentlyViewedExcursionsDao
) : RecentlyViewedExcursionsRepository {

    override fun getRecentlyViewedExcursions(): Single<List<RecentlyViewedExcursionsEntity>> {
        return dao.getAll().onErrorReturn { emptyList() }
    }

    override fun insertExcursion(excursion: RecentlyViewedExcursionsEntity) {
        dao.insert(excursion)
    }

    override fun getExcursionById(excursionId: String): Single<RecentlyViewedExcursionsEntity> {
        return dao.getByExcursionId(excursionId)
    }

    override fun clearAll() {
        dao.deleteAll()
    }

    override fun insertExcursions(excursions: List<RecentlyViewedExcursionsEntity>) {
        dao.delete(excursions)
    }
}
