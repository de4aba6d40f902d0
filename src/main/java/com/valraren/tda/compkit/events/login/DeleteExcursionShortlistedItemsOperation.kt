/*
 * A Runnable that clears the excursion shortlist repository; MarketOperationsProvider lists it for
 * the BE, NL and DE groups.
 */
package com.valraren.tda.compkit.events.login

import com.valraren.tda.components.shortlist.repository.ExcursionShortlistRepository

internal class DeleteExcursionShortlistedItemsOperation (
    private val excursionShortlistRepository: ExcursionShortlistRepository
) : Runnable {
    override fun run() {
        excursionShortlistRepository.clearAll()
    }
}
