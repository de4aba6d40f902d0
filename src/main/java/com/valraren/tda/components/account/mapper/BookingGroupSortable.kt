/*
 * Splits booking groups into past groups and current or upcoming groups, each sorted.
 */
package com.valraren.tda.components.account.mapper

import com.valraren.tda.components.account.model.BookingGroup
import com.valraren.tda.components.account.model.TimeBasedBookingGroups

/**
 * Helper to sort booking groups.
 */
interface BookingGroupSortable {

    fun sortGroups(groups: List<BookingGroup>): TimeBasedBookingGroups
}
