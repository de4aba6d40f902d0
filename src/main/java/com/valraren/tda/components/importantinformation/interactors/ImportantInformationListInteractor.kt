package com.valraren.tda.components.importantinformation.interactors

import com.valraren.tda.components.auth.interactors.BookingIdentifierInteractor
import com.valraren.tda.components.importantinformation.repository.ImportantInformationRepository
import com.valraren.tda.components.importantinformation.viewmodels.ImportantInfoHeaderUIModel
import com.valraren.tda.components.importantinformation.viewmodels.mappers.ImportantInformationListMapper
import com.valraren.tda.data.auth.BookingProvider
import io.reactivex.Single

class ImportantInformationListInteractor(
    private val importantInformationRepository: ImportantInformationRepository,
    private val mapper: ImportantInformationListMapper,
    bookingProvider: BookingProvider
) : BookingIdentifierInteractor(bookingProvider) {

    fun loadHeaderModels(
        reservationCode: String?
    ): Single<List<ImportantInfoHeaderUIModel>?> {

        // This is the same repository call as the detail screen. The mapper gets the reservation
        // code to select entries, and its null result loads as an empty list.
        return fetchBookingIdentifier(reservationCode).flatMap { bookingIdentifier ->
            importantInformationRepository.getImportantInformation(
                bookingIdentifier.bookingReference,
                bookingIdentifier.reservationCode
            ).map { response -> mapper.getHeaderModels(response, bookingIdentifier.reservationCode).orEmpty() }
        }
    }
}
