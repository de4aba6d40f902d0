/*
 * Holds the two card lists of the booking list; both derived properties are recomputed from the
 * lists on each access.
 */
package com.valraren.tda.components.account.viewmodels.mappers

import com.valraren.tda.components.account.viewmodels.GroupCardUiModel

data class BookingListGroups(
    val currentOrUpcomingGroups: List<GroupCardUiModel>,
    val pastGroups: List<GroupCardUiModel>
) {
    val totalCount: Int get() = currentOrUpcomingGroups.size + pastGroups.size
    val isEmpty: Boolean get() = currentOrUpcomingGroups.isEmpty() && pastGroups.isEmpty()
}
