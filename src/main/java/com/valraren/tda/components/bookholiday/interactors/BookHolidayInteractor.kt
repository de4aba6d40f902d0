/*
 * Serves the book-holiday feature data that depends on the currently selected booking, and clears
 * stored searches. Both booking lookups first call reInitializeSelectedBooking and treat an empty
 * identifier as no booking, so they return a fallback value without touching a repository. The
 * clear methods return Completables that do nothing until subscribed.
 */
package com.valraren.tda.components.bookholiday.interactors

import com.valraren.network.models.response.booking.garda.contactus.ContactUs
import com.valraren.tda.compkit.extensions.notifyMessages
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.bookholiday.enums.SearchScreen
import com.valraren.tda.components.contacts.repository.ContactUsRepository
import com.valraren.tda.components.highlights.interactors.HighlightsRepository
import com.valraren.tda.components.messages.guideonline.GuideOnlineUpdateObservable
import com.valraren.tda.components.search.flight.common.repositories.FlightSearchRepository
import com.valraren.tda.components.search.holiday.repository.HolidaySearchRepository
import com.valraren.tda.components.utils.Optional
import com.valraren.tda.core.utils.MarketResolver
import com.valraren.tda.data.auth.BookingProvider
import com.valraren.tda.data.models.api.booking.booking
import com.valraren.tda.data.models.api.booking.contactUs
import com.valraren.tda.data.models.booking.BookingType
import io.reactivex.Completable
import io.reactivex.Single

class BookHolidayInteractor(
    private val bookingDetailsRepository: BookingDetailsRepository,
    private var contactUsRepository: ContactUsRepository,
    private val bookingProvider: BookingProvider,
    private val holidaySearchRepository: HolidaySearchRepository,
    private val flightSearchRepository: FlightSearchRepository,
    private val marketResolver: MarketResolver,
    highlightsRepository: HighlightsRepository,
    private val guideOnlineUpdateObservable: GuideOnlineUpdateObservable,
) {

    /**
     * Emits an empty Optional when no booking is selected; otherwise it loads the booking and
     * wraps whatever contactUs returns for the reservation code from its garda data.
     */
    fun fetchContactUs(): Single<Optional<ContactUs>> {
        return bookingProvider
            .reInitializeSelectedBooking()
            .flatMap { bookingIdentifier ->
                if (bookingIdentifier.isEmpty()) {
                    // The explicit type argument makes both branches of the if produce
                    // Single<Optional<ContactUs>>, so flatMap gets a single result type.
                    Single.just<Optional<ContactUs>>(Optional(null))
                } else {
                    contactUsRepository
                        .getBooking(bookingIdentifier.bookingReference, bookingIdentifier.reservationCode)
                        .map {
                            Optional(it.garda.contactUs(bookingIdentifier.reservationCode))
                        }
                }
            }
    }

    fun getSearchScreen(): Single<SearchScreen> {
        // Outside the DE MT market the tabs screen is chosen at once, with no booking lookup.
        // Inside it, only a SEARCHANDBOOK booking gets tabs; every other type, including UNKNOWN
        // from an empty selection, gets the inspiration screen.
        return if (!marketResolver.isDeMt()) {
            Single.just(SearchScreen.BOOK_HOLIDAY_TABS)
        } else {
            getSelectedBookingType().map {
                when (it.data) {
                    BookingType.SEARCHANDBOOK -> SearchScreen.BOOK_HOLIDAY_TABS
                    else -> SearchScreen.BOOK_HOLIDAY_INSPIRATION
                }
            }
        }
    }

    private fun getSelectedBookingType(): Single<Optional<BookingType>> {
        return bookingProvider
            .reInitializeSelectedBooking()
            .flatMap { identifiers ->
                if (identifiers.isEmpty()) {
                    Single.just(Optional(BookingType.UNKNOWN))
                } else {
                    // The loaded booking also passes through notifyMessages with the reservation
                    // code and the guide online observable, so reading the type carries that side
                    // effect.
                    bookingDetailsRepository.getBookingById(
                        identifiers.bookingReference,
                        identifiers.reservationCode
                    ).notifyMessages(identifiers.reservationCode, guideOnlineUpdateObservable)
                        .map {
                            Optional(
                                BookingType.fromString(
                                    it.garda.booking(identifiers.reservationCode)?.bookingType
                                )
                            )
                        }
                }
            }
    }

    fun clearRecentFlightSearches(): Completable {
        // andThen starts clearing recent searches only after the cache clear completes. If the
        // cache clear fails, recent searches stay untouched and the error is passed on.
        return flightSearchRepository.clearSearchCache()
            .andThen(flightSearchRepository.clearRecentSearches())
    }

    fun clearHolidaySearches(): Completable {
        return holidaySearchRepository.clearSearchCache()
    }

}
