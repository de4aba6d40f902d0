/*
 * Error raised while bookings still need migrating, which stops a customer-account login from
 * completing.
 */
package com.valraren.tda.components.auth.interactors

data class BookingMigrationRequiredError(
    override val message: String? = null,
    override val cause: Throwable? = null
) : Throwable(message, cause)
