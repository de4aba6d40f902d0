/*
 * Chooses where the cart's personal details come from based on the account type reported by the
 * market resolver. The sources are the lead booker of the selected booking, the profile from the
 * auth provider, or the logged-in user's account profile. Each branch turns errors from its source
 * into an empty PersonalDetails, so callers get a value instead of a failure from those lookups.
 */
package com.valraren.tda.components.excursions.repository.cart

import app.auth.AuthProvider
import com.valraren.tda.components.account.repository.AccountDetailsRepository
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.excursions.repository.data.PersonalDetails
import com.valraren.tda.core.utils.AccountType
import com.valraren.tda.data.auth.AuthManager
import com.valraren.tda.data.auth.BookingProvider
import com.valraren.tda.data.auth.marketresolver.RuntimeMarketResolver
import io.reactivex.Single

class ExcursionsCartPersonalDetailsProviderImpl(
    private val runtimeMarketResolver: RuntimeMarketResolver,
    private val bookingProvider: BookingProvider,
    private val bookingDetailsRepository: BookingDetailsRepository,
    private val userCentricAccountDetailsRepository: AccountDetailsRepository,
    private val customerAccountAuthProvider: AuthProvider,
    private val authManager: AuthManager
) : ExcursionsCartPersonalDetailsProvider {
    override fun getPersonalDetails(): Single<PersonalDetails> {
        return when (runtimeMarketResolver.accountType) {
            AccountType.USER_CENTRIC -> getUserCentricPersonalDetails()
            AccountType.BOOKING_CENTRIC -> getBookingPersonalDetails()
            AccountType.GIGYA -> getGigyaPersonalDetails()
        }
    }

    private fun getBookingPersonalDetails(): Single<PersonalDetails> =
        bookingProvider.getSelectedBooking()?.let {
            // Both the booking reference and the reservation code of the selected booking are
            // needed for the lookup.
            bookingDetailsRepository.getBooking(bookingReference = it.bookingReference, reservationCode = it.reservationCode)
                .map { bookingDetails ->
                    bookingDetails.passengers?.find {
                        // Only an explicit true counts as lead booker, so null or false flags are
                        // skipped. If no passenger matches, both names are null. This branch never
                        // fills an email.
                        it.leadBookerIndicator == true
                    }.let {
                        PersonalDetails(it?.firstName, it?.surname)
                    }
                }
                .onErrorReturn {
                    PersonalDetails()
                }
        } ?: Single.just(PersonalDetails())

    private fun getGigyaPersonalDetails(): Single<PersonalDetails> =
        customerAccountAuthProvider.getUserProfile().map {
            // This branch also passes the profile email as the third value.
            PersonalDetails(it.userDetails.name, it.userDetails.surname, it.email)
        }
            .onErrorReturn {
                PersonalDetails()
            }

    private fun getUserCentricPersonalDetails(): Single<PersonalDetails> =
        if (authManager.isLoggedIn()) {
            userCentricAccountDetailsRepository.getUserProfileWithFallback()
                .map {
                    PersonalDetails(it.firstName, it.lastName, it.email)
                }
                .onErrorReturn {
                    PersonalDetails()
                }
        } else {
            Single.just(PersonalDetails())
        }
}
