package com.valraren.tda.components.guides.interactors

import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.compkit.ui.viewmodels.TabViewModel
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.auth.interactors.BookingIdentifierInteractor
import com.valraren.tda.components.guides.viewmodels.destination.containers.TabContentMappedData
import com.valraren.tda.components.guides.viewmodels.destination.mappers.DestinationTabDataMapper
import com.valraren.tda.components.guides.viewmodels.destination.mappers.DestinationTabsMapper
import com.valraren.tda.data.auth.BookingProvider
import com.valraren.tda.data.models.booking.destination.mappers.getId

import io.reactivex.Single

class DestinationInteractor(
    private val repository: BookingDetailsRepository,
    private val destinationTabMapper: DestinationTabsMapper,
    private val destinationTabDataMapper: DestinationTabDataMapper,
    bookingProvider: BookingProvider
) : BookingIdentifierInteractor(bookingProvider) {

    /**
     * Any failure, whether resolving the booking identifier, fetching the booking or mapping tabs,
     * ends as an empty map, so subscribers only ever see success.
     */
    fun fetchDestinationTabs(reservationCode: String?): Single<Map<TabViewModel, TabContentMappedData>> {
        return fetchBookingIdentifier(reservationCode).flatMap { bookingIdentifier ->
            repository.getBooking(
                bookingIdentifier.bookingReference,
                bookingIdentifier.reservationCode
            )
                .map { booking: Booking ->
                    val destinationId =
                        booking.destinations?.firstOrNull()?.destinationRegions?.firstOrNull()?.getId() ?: ""
                    // The id comes from the first region of the first destination and is empty
                    // when either list is missing or empty. If two tabs are equal, toMap keeps
                    // only the last.
                    destinationTabMapper.getTabsForDestination(booking.destinations, destinationId)
                        .map { it to destinationTabDataMapper.mapTabContent(tab = it.tag, booking = booking) }
                        .toMap()
                }
        }.onErrorReturn { emptyMap() }
    }
}
