/*
 * Builds the documents screen list and converts cached booking data into the network model.
 * mapToViewModels groups documents under their translated type titles and emits, for each group
 * that yields items, a header followed by those items. The GardaData conversions serve
 * DocumentsRepository when it falls back to the local database.
 */
package com.valraren.tda.components.documents.mapper

import com.valraren.network.models.response.booking.BookingResponse
import com.valraren.network.models.response.booking.documents.Document
import com.valraren.network.models.response.booking.garda.Garda
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.documents.uimodels.DocumentCategoryHeaderUiModel
import com.valraren.tda.components.documents.utils.DocumentUtils
import com.valraren.tda.components.messages.mapper.TdaChatDtoMapper
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.models.api.booking.documents
import com.valraren.tda.data.models.error.NetworkErrorModelDtoMapper
import com.valraren.tda.data.storage.provider.tables.booking.mapper.BookingMapper
import com.valraren.tda.data.storage.provider.tables.garda.GardaData
import app.util.date.DateUtilsHolder

class DocumentsMapper(
    private val stringProvider: StringProvider,
    private val documentsUtils: DocumentUtils,
) {

    fun mapToViewModels(documents: List<Document>): List<BaseViewModel> {
        val wrapper = mutableListOf<BaseViewModel>()
        // Empty input gives an empty list.
        if (documents.isNotEmpty()) {
            // Groups the documents by their translated type title, keeping the original order
            val mappedDocuments = LinkedHashMap<String, MutableList<Document>>()
            documents.forEach {
                // The translated title is the key, so two type titles that translate to the same
                // text share one group. For example, A(type X), B(type Y), C(type X) gives header
                // X, items of A, items of C, then header Y and items of B.
                mappedDocuments.getOrPut(
                    stringProvider.getTranslation(it.documentTypeTitle.orEmpty()),
                ) { mutableListOf() }.add(it)
            }

            mappedDocuments.forEach { entry ->
                val documentDetails: List<BaseViewModel> = mapDocumentDetails(entry.value)
                // A group whose documents produce no detail items gets no header at all.
                if (documentDetails.isNotEmpty()) {
                    // The key is the translated title; when it is null or empty, getCategoryTitle
                    // substitutes the "other travel" label.
                    wrapper.add(DocumentCategoryHeaderUiModel(getCategoryTitle(entry.key)))
                    wrapper.addAll(documentDetails)
                }
            }
        }
        return wrapper
    }

    private fun mapDocumentDetails(value: List<Document>): List<BaseViewModel> {
        val documentDetails = mutableListOf<BaseViewModel>()

        value.forEach {
            if (!it.documentDetails.isNullOrEmpty()) {
                documentDetails.addAll(documentsUtils.toDocumentModels(it))
            }
        }

        return documentDetails
    }

    private fun getCategoryTitle(documentTypeTitle: String?): String {
        return if (documentTypeTitle.isNullOrEmpty()) {
            stringProvider.getString(R.string.document_otherTravel_label)
        } else {
            documentTypeTitle
        }
    }

    /**
     * Used by the repository's cache fallback to return cached data as a network response.
     */
    fun toBookingResponse(gardaData: GardaData): BookingResponse {
        return BookingResponse(gardaData.toGarda())
    }

    fun getDocumentsFromGarda(gardaData: GardaData, reservationCode: String): List<Document> {
        val gardaResponse = gardaData.toGarda()
        return gardaResponse.documents(reservationCode)
    }

    /**
     * Creates a new BookingMapper on every call, with the default date helper, to convert the
     * cached bookings.
     */
    private fun GardaData.toGarda(): Garda {
        return Garda(
            bookingRef = this.garda.bookingReference,
            status = this.garda.status,
            bookings = BookingMapper(
                dateHelper = DateUtilsHolder.default,
                tdaChatDtoMapper = TdaChatDtoMapper,
                networkErrorModelDtoMapper = NetworkErrorModelDtoMapper,
            ).toBookings(this.bookings),
        )
    }
}
