/*
 * Declares one Retrofit call: a JSON POST of a raw body to /tachyon/{eventName}, returned as an
 * RxJava Single.
 */
package com.valraren.tda.dataingestion.network

import io.reactivex.Single
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

internal interface IngestionRestService {

    /**
     * The leading slash makes Retrofit resolve the path from the host root, dropping any path part
     * of the base URL.
     */
    @Headers("Content-Type: application/json")
    @POST("/tachyon/{eventName}")
    fun postEvent(
        @Path("eventName") eventName: String,
        @Body requestBody: RequestBody
    ): Single<ResponseBody>
}
