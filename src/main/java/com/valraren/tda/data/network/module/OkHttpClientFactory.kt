/*
 * Builds the OkHttp client. A header interceptor runs at the network layer, and the mandatory
 * authorization, optional authorization and country interceptors run at the application layer. It
 * also sets 100-second connect, write and read timeouts, turns off automatic retry on connection
 * failure and uses the shared HTTP cache. Certificate pinning is added only when the stored launch
 * count equals exactly 3.
 */
package com.valraren.tda.data.network.module

import com.valraren.tda.data.network.api.ApiConfigModule
import com.valraren.tda.data.network.interceptor.InterceptorModule
import com.valraren.tda.data.network.utils.CertificatePinnerUtils
import com.valraren.tda.data.storage.cache.SharedPreferencesModule
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

object OkHttpClientFactory : () -> OkHttpClient {

    override fun invoke(): OkHttpClient {
        val builder = OkHttpClient()
            .newBuilder()
            .addNetworkInterceptor(InterceptorModule.provideRetrofitHeaderInterceptor())
            .addInterceptor(InterceptorModule.provideMandatoryAuthorizationInterceptor())
            .addInterceptor(InterceptorModule.provideOptionalAuthorizationInterceptor())
            .addInterceptor(InterceptorModule.provideCountryHeaderInterceptor())
            .connectTimeout(100, TimeUnit.SECONDS)
            .writeTimeout(100, TimeUnit.SECONDS)
            .readTimeout(100, TimeUnit.SECONDS)
            .retryOnConnectionFailure(false)
            .cache(NetworkModule.httpCache)
        // Any other launch count, lower or higher, builds the client without pins. When pinning
        // applies, the pins come from the API config repository.
        if (SharedPreferencesModule.providePreferences().getLaunchCount() == 3) {
            val certificatePins =
                ApiConfigModule.provideApiConfigRepository().getCertificatePins()
            val certificatePinner = CertificatePinnerUtils.createCertificatePinner(
                certificatePins,
            )
            builder.certificatePinner(certificatePinner)
        }
        return builder.build()
    }

}
