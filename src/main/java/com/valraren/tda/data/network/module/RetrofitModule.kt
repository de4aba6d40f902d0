/*
 * Creates Retrofit services that share one lazily built OkHttp client and the HTTP cache.
 * createRetrofit sets a base URL, an update-aware Jackson converter with a plain Jackson converter
 * behind it, and an RxJava 2 call adapter that wraps network errors and applies critical update
 * handling. Each service creator calls createRetrofit again, so each service gets its own Retrofit
 * instance built around the same client.
 */
package com.valraren.tda.data.network.module

import app.cache.CacheManager
import app.serialization.JsonUtils
import com.valraren.network.services.MbaasApiService
import com.valraren.network.services.NodeApiService
import com.valraren.tda.data.network.RxJava2ErrorAwareCallAdapterFactory
import com.valraren.tda.data.network.UpdateAwareJacksonConverterFactory
import com.valraren.tda.update.CriticalUpdateHandlingTransformer
import com.valraren.tda.update.UpdateManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

object RetrofitModule {

    /**
     * The client is built on the first read of okHttpClient and reused by every Retrofit instance
     * after that.
     */
    private val okHttpClientLazy = lazy(OkHttpClientFactory)

    val okHttpClient: OkHttpClient
        get() = okHttpClientLazy.value

    fun cacheManager(): CacheManager {
        return CacheManager(NetworkModule.httpCache)
    }

    fun createRetrofit(endPoint: String): Retrofit {
        val updateManager = UpdateManager
        // Retrofit asks converter factories in the order they were added, so the update-aware one
        // gets the first chance at each body type.
        return Retrofit.Builder()
            .baseUrl(endPoint)
            .addConverterFactory(
                UpdateAwareJacksonConverterFactory(
                    JsonUtils.getMapperFor(false),
                    JsonUtils.getMapperFor(true),
                    updateManager,
                ),
            )
            .addConverterFactory(JacksonConverterFactory.create())
            .addCallAdapterFactory(
                RxJava2ErrorAwareCallAdapterFactory.create(
                    NetworkModule.provideNetworkErrorWrapper(),
                    CriticalUpdateHandlingTransformer(updateManager),
                ),
            )
            .client(okHttpClient)
            .build()
    }

    fun createNodeApiService(endPoint: String): NodeApiService {
        return createRetrofit(endPoint).create(NodeApiService::class.java)
    }

    fun createMbaasApiService(endPoint: String): MbaasApiService {
        return createRetrofit(endPoint).create(MbaasApiService::class.java)
    }

}
