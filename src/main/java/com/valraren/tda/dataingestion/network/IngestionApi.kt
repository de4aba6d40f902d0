/*
 * Builds the REST service on first access of restService: that builds the Retrofit instance
 * against baseEndpoint with RxJava2 call adapters, which in turn builds the OkHttpClient from
 * OkHttpClientFactory. Each step is a Kotlin lazy, so nothing is constructed before first use.
 */
package com.valraren.tda.dataingestion.network

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class IngestionApi(
    private val baseEndpoint: String
) {

    /**
     * Default lazy mode is synchronized, so concurrent first reads get one shared client.
     */
    private val clientLazy: Lazy<OkHttpClient> = lazy(OkHttpClientFactory)

    private val okHttpClient: OkHttpClient by clientLazy

    private val retrofitLazy = lazy {
        Retrofit.Builder()
            .baseUrl(baseEndpoint)
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    private val retrofit: Retrofit by retrofitLazy

    private val restServiceLazy: Lazy<IngestionRestService> = lazy {
        retrofit.create(IngestionRestService::class.java)
    }

    internal val restService: IngestionRestService
        get() = restServiceLazy.value

}
