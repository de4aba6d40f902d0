/*
 * The closed set of booking events carried on the bus; only RemovedBooking carries data, the
 * reservation code.
 */
package com.valraren.tda.compkit.events.booking

sealed class BookingReason {
    data class RemovedBooking(val reservationCode: String) : BookingReason()
    object ChangeBooking : BookingReason()
    object ExcursionPurchased : BookingReason()
    /**
     * Identity equality makes each instance distinct, so two locale changes never compare equal.
     */
    class BookingLocaleChanged : BookingReason() {
        override fun hashCode(): Int = System.identityHashCode(this)
        override fun equals(other: Any?): Boolean = this === other
    }
    object UserLoggedIn : BookingReason()
    object BookingCountryChanged : BookingReason()
}
