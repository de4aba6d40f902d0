/*
 * Supplies, as a no-argument function for lazy, an OkHttpClient whose dispatcher runs calls on one
 * thread and never retries failed connections.
 */
package com.valraren.tda.dataingestion.network

import java.util.concurrent.Executors
import okhttp3.Dispatcher
import okhttp3.OkHttpClient

internal object OkHttpClientFactory : () -> OkHttpClient {
    override fun invoke(): OkHttpClient {
        return OkHttpClient.Builder()
            .dispatcher(
                Dispatcher(
                    Executors.newSingleThreadExecutor()
                )
            )
            .retryOnConnectionFailure(false)

            .build()
    }
}
