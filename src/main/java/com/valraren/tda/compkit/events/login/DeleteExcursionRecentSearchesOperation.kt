/*
 * A Runnable that clears the recently viewed excursions repository when run;
 * MarketOperationsProvider lists it for the BE and NL market groups.
 */
package com.valraren.tda.compkit.events.login

import com.valraren.tda.components.recentlyviewed.excursions.RecentlyViewedExcursionsRepository

internal class DeleteExcursionRecentSearchesOperation(
    private val recentlyViewedExcursionsRepository: RecentlyViewedExcursionsRepository
) : Runnable {
    override fun run() {
        recentlyViewedExcursionsRepository.clearAll()
    }
}
