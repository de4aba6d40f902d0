/*
 * Supplies the map from market group to operation list that serves as the lazy initializer of
 * MarketOperations.operationsByGroup. Kotlin's lazy runs invoke only on first access, so the
 * repositories are obtained then and not at startup. BE and NL get the same three clearing steps,
 * DE skips recently viewed excursions, and any other group has no entry, so it gets no clean-up.
 */
package com.valraren.tda.compkit.events.login

import com.valraren.tda.components.recentlyviewed.excursions.RecentlyViewedExcursionsModule
import com.valraren.tda.components.shortlist.ShortlistModule
import com.valraren.tda.core.utils.MarketGroup

/**
 * Builds the market operations map for the lazy delegate
 */
internal class MarketOperationsProvider : () -> Map<MarketGroup, List<Runnable>> {
    /**
     * Each entry calls its module factory separately rather than reusing one repository across
     * groups. Order within a list is the order LoginMarketOperationImpl runs them; for DE, the
     * excursion shortlist is cleared before the holiday shortlist.
     */
    override fun invoke() =
        mapOf(
            MarketGroup.BE to listOf(
                DeleteExcursionRecentSearchesOperation(
                    recentlyViewedExcursionsRepository = RecentlyViewedExcursionsModule.createRepository()
                ),
                DeleteExcursionShortlistedItemsOperation(
                    excursionShortlistRepository = ShortlistModule.createExcursionRepository()
                ),
                DeleteHolidaysShortlistedItemsOperation(
                    holidayShortlistRepository = ShortlistModule.createHolidayRepository()
                )
            ),
            MarketGroup.NL to listOf(
                DeleteExcursionRecentSearchesOperation(
                    recentlyViewedExcursionsRepository = RecentlyViewedExcursionsModule.createRepository()
                ),
                DeleteExcursionShortlistedItemsOperation(
                    excursionShortlistRepository = ShortlistModule.createExcursionRepository()
                ),
                DeleteHolidaysShortlistedItemsOperation(
                    holidayShortlistRepository = ShortlistModule.createHolidayRepository()
                )
            ),
            MarketGroup.DE to listOf(
                DeleteExcursionShortlistedItemsOperation(
                    excursionShortlistRepository = ShortlistModule.createExcursionRepository()
                ),
                DeleteHolidaysShortlistedItemsOperation(
                    holidayShortlistRepository = ShortlistModule.createHolidayRepository()
                )
            )
        )
}
