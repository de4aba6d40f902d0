/*
 * Maps the account type to an analytics screen name on each call: GIGYA reports AssociateBooking,
 * BOOKING_CENTRIC reports AddBooking and USER_CENTRIC reports null.
 */
package com.valraren.tda.components.retrievebooking.analytics

import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.core.utils.AccountType
import com.valraren.tda.data.auth.marketresolver.RuntimeMarketResolver

class RetrieveBookingCDSNameProvider(
    private val marketResolver: RuntimeMarketResolver
) {

    fun screenName(): String? {
        val accountType = marketResolver.accountType
        return when(accountType) {
            AccountType.GIGYA -> ScreenName.AssociateBooking.value
            AccountType.BOOKING_CENTRIC -> ScreenName.AddBooking.value
            AccountType.USER_CENTRIC -> null
        }
    }
}
