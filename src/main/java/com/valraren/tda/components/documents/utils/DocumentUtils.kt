package com.valraren.tda.components.documents.utils

import android.net.Uri
import app.parcel.firstNonNull
import com.valraren.network.models.response.booking.documents.Document
import com.valraren.network.models.response.booking.documents.DocumentDetail
import com.valraren.network.models.response.booking.garda.Garda
import com.valraren.tda.compkit.extensions.orNullIfEmpty
import com.valraren.tda.components.documents.uimodels.DocumentModel
import com.valraren.tda.data.models.api.booking.booking
import java.util.LinkedList

object DocumentUtils {

    /**
     * Null when the URL has no "url" query parameter.
     */
    fun getQueryUrl(documentUrl: String): String? {
        return Uri.parse(documentUrl).getQueryParameter("url")
    }

    /**
     * Returns the first document whose type matches, ignoring case.
     */
    fun findTrainToFlightVoucher(documents: List<Document>): Document {
        if (documents.isNotEmpty()) {
            documents.forEach { document ->
                if (document.documentType.equals(DocumentModel.TRAIN_TICKET_TYPE, ignoreCase = true)) {
                    return document
                }
            }
        }

        return Document(
            documentType = "",
            documentTypeTitle = "",
            message = "",
            documentDetails = emptyList(),
            images = emptyList()
        )
    }

    fun toDocumentModels(document: Document): List<DocumentModel> {
        // Null details give an empty list.
        val documentDetails = document.documentDetails ?: return emptyList()

        // Details with a missing or empty URL are dropped. A missing shareable flag counts as
        // true.
        return ArrayList<DocumentDetail>(documentDetails).mapNotNull { documentDetail ->
            documentDetail.url?.orNullIfEmpty()?.let { url ->
                DocumentModel(
                    documentId = documentDetail.documentID.orEmpty(),
                    documentCategory = document.documentType.orEmpty(),
                    documentType = documentDetail.documentType.orEmpty(),
                    title = documentDetail.documentName.orEmpty(),
                    documentUrl = url,
                    date = documentDetail.date,
                    shareable = firstNonNull(documentDetail.isShareable, true)
                )
            }
        }
    }

    /**
     * Partition collection of [Document] into two sub-collection
     * [Pair.first] Documents collection that does not contain expired or outdated documents
     * [Pair.second] Documents that represent expired or outdated documents
     * Functionality currently bound to the train to flight voucher only and has side effects
     * @see DocumentDownloader.deleteIfStale
     *
     * @param [documents] collection of [Document] for processing
     *
     * @return a [Pair] of documents collections for further usage
     */
    fun partitionDocuments(documents: List<Document>, documentDownloader: DocumentDownloader):
            Pair<List<Document>, List<Document>> {

        val expiredOrOutdatedDocuments: MutableList<Document> = mutableListOf()
        return if (documents.isNotEmpty()) {
            // Works on a copy so removing the voucher leaves the caller's list untouched.
            val availableDocuments = LinkedList(documents)
            // Find a train ticket voucher
            val trainToFlightDocument = findTrainToFlightVoucher(documents)
            toDocumentModels(trainToFlightDocument).forEach { documentModel ->
                // Drop the voucher if the downloader reports it as stale
                if (documentModel.hasUrlAndDate()) {
                    // deleteIfStale acts on the document set here, so this call must come first.
                    documentDownloader.setDocument(documentModel)
                    if (documentDownloader.deleteIfStale() && trainToFlightDocument !in expiredOrOutdatedDocuments) {
                        availableDocuments.remove(trainToFlightDocument)
                        expiredOrOutdatedDocuments.add(trainToFlightDocument)
                    }
                }
            }
            availableDocuments to expiredOrOutdatedDocuments
        } else {
            // Empty input returns two empty lists without touching the downloader.
            emptyList<Document>() to emptyList<Document>()
        }
    }

    fun canRequestTrainToFlightVouchers(
        garda: Garda?,
        reservationCode: String
    ): Boolean {
        // A missing garda, or no booking for this code, counts as not allowed.
        return garda?.booking(reservationCode)?.isCanRequestTrainToFlightVouchers ?: false
    }
}
