/*
 * Contract for turning booking groups into current-or-upcoming and past card lists.
 */
package com.valraren.tda.components.account.viewmodels.mappers

import com.valraren.tda.components.account.model.BookingGroup

interface BookingListMapper {
    fun mapBookingGroups(bookingsGroups: List<BookingGroup>): BookingListGroups
}
