/*
 * Loads the detail data for one country from a booking's important information. It also returns
 * the booking identifier alongside that data. The public method first resolves the identifier from
 * an optional reservation code. It then chains the two private extensions. requestBooking sends
 * the identifier's booking reference and reservation code to the repository. buildDetails selects
 * the reservation's entry from the response's garda and passes it with the country id to the
 * mapper.
 */
package com.valraren.tda.components.importantinformation.interactors

import com.valraren.network.models.response.booking.BookingResponse
import com.valraren.tda.components.auth.interactors.BookingIdentifierInteractor
import com.valraren.tda.components.importantinformation.repository.ImportantInformationRepository
import com.valraren.tda.components.importantinformation.viewmodels.containers.ImportantDetailsMappedData
import com.valraren.tda.components.importantinformation.viewmodels.mappers.ImportantInformationDetailsMapper
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.auth.BookingProvider
import com.valraren.tda.data.models.api.booking.importantInformation
import io.reactivex.Single

class ImportantInformationDetailInteractor(
    private val importantInformationRepository: ImportantInformationRepository,
    private val importantInformationDetailsMapper: ImportantInformationDetailsMapper,
    bookingProvider: BookingProvider
) : BookingIdentifierInteractor(bookingProvider) {

    fun loadImportantInformation(
        reservationCode: String?,
        countryId: String
    ): Single<Pair<ImportantDetailsMappedData, BookingIdentifier>> {
        // flatMap makes the repository request wait for the identifier. An error from either step
        // ends the Single with that error, and no mapping runs.
        return fetchBookingIdentifier(reservationCode)
            .flatMap { bookingIdentifier ->
                bookingIdentifier.requestBooking().map { response ->
                    val data = response.buildDetails(countryId, bookingIdentifier)
                    data to bookingIdentifier
                }
            }
    }

    private fun BookingIdentifier.requestBooking(): Single<BookingResponse> {
        return importantInformationRepository.getImportantInformation(this.bookingReference, this.reservationCode)
    }

    private fun BookingResponse.buildDetails(
        countryId: String,
        bookingIdentifier: BookingIdentifier
    ): ImportantDetailsMappedData {
        return importantInformationDetailsMapper.mapDetails(
            countryId,
            garda.importantInformation(bookingIdentifier.reservationCode)
        )
    }
}
