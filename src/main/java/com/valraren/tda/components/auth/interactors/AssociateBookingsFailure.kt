/*
 * Error type with an optional message and cause, used when booking association fails.
 */
package com.valraren.tda.components.auth.interactors

data class AssociateBookingsFailure(
    override val message: String? = null,
    override val cause: Throwable? = null
) : Throwable(message, cause)
