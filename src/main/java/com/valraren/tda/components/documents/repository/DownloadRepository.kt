/*
 * Downloads a document body through the API. When DocumentUtils.getQueryUrl yields a non-empty
 * URL, it uses the absolute-URL endpoint; otherwise it passes the given URL to the relative-URL
 * endpoint.
 */
package com.valraren.tda.components.documents.repository

import app.booking.service.TravelApiService
import com.valraren.tda.components.documents.utils.DocumentUtils
import io.reactivex.Single
import okhttp3.ResponseBody

class DownloadRepository(
    private val tdaApi: TravelApiService,
    private val utils: DocumentUtils,
) {

    fun downloadDocumentByUrl(url: String): Single<ResponseBody> {
        val fullUrl: String? = utils.getQueryUrl(url)
        // A null or empty result falls back to the URL exactly as given.
        return if (!fullUrl.isNullOrEmpty()) {
            downloadFromAbsoluteUrl(fullUrl)
        } else {
            downloadFromRelativeUrl(url)
        }
    }

    private fun downloadFromRelativeUrl(url: String): Single<ResponseBody> {
        return tdaApi.downloadDocument(url)
    }

    private fun downloadFromAbsoluteUrl(absoluteUrl: String): Single<ResponseBody> {
        return tdaApi.downloadDocumentWithAbsoluteUrl(absoluteUrl)
    }
}
