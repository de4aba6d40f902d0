package com.valraren.tda.components.shortlist.models

/**
 * State of a shortlisted item, stored by its statusId (holiday_status column): VALID can be
 * booked, INVALID_DATE has a departure date in the past, EXPIRED is no longer offered.
 */
enum class ShortlistStatus(val statusId: Int) {
    VALID(0),
    INVALID_DATE(1),
    EXPIRED(2)
}
