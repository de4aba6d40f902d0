package com.valraren.tda.components.recentlyviewed.excursions

import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.data.storage.provider.tables.search.excursions.RecentlyViewedExcursionsEntity

/**
 * Turns stored recently viewed excursions into list items or navigation extras.
 */
interface RecentlyViewedExcursionsMapper {

    /**
     * Maps list of domain models to UI models.
     * @param entities list of domain models
     * @return list of UI models
     */
    fun map(entities: List<RecentlyViewedExcursionsEntity>): List<RecentlyViewedExcursionUiModel>

    /**
     * Maps to [ExcursionsFragmentExtras]
     */
    fun map(entity: RecentlyViewedExcursionsEntity): ExcursionsFragmentExtras
}
