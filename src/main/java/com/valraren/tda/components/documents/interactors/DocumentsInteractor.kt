/*
 * Loads a booking's travel documents and turns them into list items for the screen. Each public
 * load first resolves the booking identifier from the optional reservation code with the inherited
 * fetchBookingIdentifier. It then asks DocumentsRepository for the booking, which may come from
 * the network or from the local cache. loadDocuments also works out whether train-to-flight
 * vouchers can be requested. It splits the documents with DocumentUtils, removes the second share
 * from the stored booking and maps the rest. getDocumentViewModels maps every document without
 * splitting, and downloadFile hands the URL straight to DownloadRepository.
 */
package com.valraren.tda.components.documents.interactors

import com.valraren.network.models.response.booking.BookingResponse
import com.valraren.network.models.response.booking.documents.Document
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.auth.interactors.BookingIdentifierInteractor
import com.valraren.tda.components.documents.mapper.DocumentsMapper
import com.valraren.tda.components.documents.repository.DocumentsRepository
import com.valraren.tda.components.documents.repository.DownloadRepository
import com.valraren.tda.components.documents.utils.DocumentDownloader
import com.valraren.tda.components.documents.utils.DocumentUtils
import com.valraren.tda.data.auth.BookingProvider
import com.valraren.tda.data.models.api.booking.documents
import io.reactivex.Single
import okhttp3.ResponseBody

class DocumentsInteractor(
    private val documentsRepository: DocumentsRepository,
    private val downloadRepository: DownloadRepository,
    private val documentUtils: DocumentUtils,
    private val documentsMapper: DocumentsMapper,
    private val documentDownloader: DocumentDownloader,
    bookingProvider: BookingProvider,
) : BookingIdentifierInteractor(bookingProvider) {

    fun loadDocuments(reservationCode: String?): Single<Pair<List<BaseViewModel>, Boolean>> {
        // createDocuments is null here, while getDocumentViewModels passes true; the repository
        // forwards the value to the API as it is.
        return fetchBookingIdentifier(reservationCode)
            .flatMap { bookingIdentifier ->
                documentsRepository.getBookingDocuments(
                    bookingIdentifier.bookingReference,
                    bookingIdentifier.reservationCode,
                    null,
                )
                    .flatMap { bookingResponse: BookingResponse ->
                        val shouldGenerateTrainToFlightTickets =
                            documentUtils.canRequestTrainToFlightVouchers(
                                bookingResponse.garda,
                                bookingIdentifier.reservationCode,
                            )
                        // The voucher flag above and this list come from the same response, so
                        // they stay consistent with each other.
                        val documentsToShow =
                            bookingResponse.garda.documents(bookingIdentifier.reservationCode)
                        // The Pair carries the voucher flag first and the documents second, which
                        // is the order prepareDocuments reads them in.
                        prepareDocuments(
                            bookingIdentifier.reservationCode,
                            Pair(shouldGenerateTrainToFlightTickets, documentsToShow),
                        )
                    }
            }
    }

    /**
     * partitionDocuments returns a pair. Its first list is mapped to list items, and its second
     * list is deleted from the cached booking. The voucher flag passes through untouched into the
     * result.
     */
    private fun prepareDocuments(
        reservationCode: String,
        allDocumentsAndShouldGenerateTrainTickets: Pair<Boolean, List<Document>>,
    ): Single<Pair<List<BaseViewModel>, Boolean>> {
        // The argument to Single.just is evaluated when prepareDocuments is called, so the
        // partition runs immediately and not on subscription.
        return Single.just(
            documentUtils.partitionDocuments(
                allDocumentsAndShouldGenerateTrainTickets.second,
                documentDownloader,
            ),
        )
            .doOnSuccess {
                // An empty second list skips the database read and write in removeDocuments.
                if (it.second.isNotEmpty()) {
                    // This runs as a side effect before map; if it throws, the Single fails and no
                    // list items are emitted.
                    documentsRepository.removeDocuments(reservationCode, it.second)
                }
            }
            .map {
                Pair(
                    documentsMapper.mapToViewModels(it.first),
                    allDocumentsAndShouldGenerateTrainTickets.first,
                )
            }
    }

    /**
     * Requests document creation (true) and maps every document for the reservation. There is no
     * partition, no cache removal and no voucher flag.
     */
    fun getDocumentViewModels(reservationCode: String?): Single<List<BaseViewModel>> {
        return fetchBookingIdentifier(reservationCode)
            .flatMap { bookingIdentifier ->
                documentsRepository.getBookingDocuments(
                    bookingIdentifier.bookingReference,
                    bookingIdentifier.reservationCode,
                    true,
                )
                    .map { bookingResponse: BookingResponse ->
                        val documents =
                            bookingResponse.garda.documents(bookingIdentifier.reservationCode)
                        documentsMapper.mapToViewModels(documents)
                    }
            }
    }

    fun downloadFile(url: String): Single<ResponseBody> {
        return downloadRepository.downloadDocumentByUrl(url)
    }
}
