/*
 * Builds placeholder Document values. So far it builds a train-to-flight voucher entry, which has
 * a message but no details or images.
 */
package com.valraren.tda.components.documents

import com.valraren.network.models.response.booking.documents.Document
import com.valraren.tda.R
import com.valraren.tda.core.di.resources.ResourcesModule

class EmptyDocumentsBuilder {

    /**
     * create info document for the train to flight voucher
     */

    fun createTrainToFlightVoucher() = Document(
        documentType = "trainToFlightVoucher",
        documentTypeTitle = ResourcesModule.provideStringProvider().getString(R.string.document_trainTickets_label),
        message = "train ticket needs to be generated",
        documentDetails = emptyList(),
        images = emptyList()
    )

    companion object
}
