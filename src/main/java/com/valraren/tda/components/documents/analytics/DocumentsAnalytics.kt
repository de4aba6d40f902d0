/*
 * Reports analytics for the documents feature: a screen view when the listing is shown, and for
 * each download it sets context data and event dimensions built from two fixed parts and the
 * document name, then sends the download event.
 */
package com.valraren.tda.components.documents.analytics

import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.analytics.BaseAnalytics

class DocumentsAnalytics : BaseAnalytics() {

    fun trackListing() {
        trackScreenView("documents_listing")
    }

    fun trackDownload(documentName: String) {
        setContextData(mapOf("documentName" to documentName))
        setAdobeEventDimensions(
            DOCUMENTS_MESSAGES_DIMENSION_PART,
            DOCUMENTS_MESSAGES_DIMENSION_PART_1,
            documentName,
        )
        trackEvent(AnalyticNames.EVENT_DOWNLOAD_DOCUMENTS)
    }
}

private const val DOCUMENTS_MESSAGES_DIMENSION_PART = "my_documents"
private const val DOCUMENTS_MESSAGES_DIMENSION_PART_1 = "travel_document_download"
