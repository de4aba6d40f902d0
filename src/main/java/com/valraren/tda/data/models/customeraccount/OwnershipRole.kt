package com.valraren.tda.data.models.customeraccount

/**
 * The account's role on a booking.
 */
enum class OwnershipRole {
    OWNER,
    GUEST,
    UNKNOWN
}
