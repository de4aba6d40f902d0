/*
 * A Runnable that clears the holiday shortlist repository; MarketOperationsProvider lists it for
 * the BE, NL and DE groups.
 */
package com.valraren.tda.compkit.events.login

import com.valraren.tda.components.shortlist.repository.HolidayShortlistRepository

internal class DeleteHolidaysShortlistedItemsOperation(
    private val holidayShortlistRepository: HolidayShortlistRepository
) : Runnable {
    override fun run() {
        holidayShortlistRepository.clearAll()
    }
}
