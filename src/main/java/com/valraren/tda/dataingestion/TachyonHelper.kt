package com.valraren.tda.dataingestion

import com.valraren.tda.dataingestion.network.IngestionRestService
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * Holds the REST service built from ingestionApiUrl in DataTracker and posts events through it.
 */
internal class TachyonHelper(
    private val ingestionService: IngestionRestService
) {

    /**
     * Posts the body as JSON to /tachyon/{eventName}. Nothing is sent until the Single is
     * subscribed.
     */
    fun postEvent(eventName: String, body: JSONObject): Single<ResponseBody> =
        ingestionService.postEvent(
            eventName,
            body.toString().toRequestBody("application/json".toMediaType())
        )
}
