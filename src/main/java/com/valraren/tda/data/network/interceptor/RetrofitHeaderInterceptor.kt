/*
 * Adds app, locale, device and analytics headers from a HeaderConfig to every outgoing request.
 * The API key is chosen by host. A 408 response makes the interceptor cancel every call on the
 * shared OkHttp client.
 */
package com.valraren.tda.data.network.interceptor

import com.valraren.tda.data.network.HeaderConfig
import com.valraren.tda.data.network.module.RetrofitModule
import java.io.IOException
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The default uuid is generated once per instance, so every request through the same interceptor
 * carries the same correlation-id.
 */
class RetrofitHeaderInterceptor(
    private val headerConfig: HeaderConfig,
    private val uuid: String = UUID.randomUUID().toString(),
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        // addHeader appends rather than replaces, so a request that already has one of these
        // header names ends up with two values for it.
        requestBuilder.addHeader(HEADER_NAME, headerConfig.appName)
        requestBuilder.addHeader(VERSION_NAME, headerConfig.appVersion)

        val urlString: String = chain.request().url.toUrl().toString()

        // This is a case-sensitive substring test on the whole URL string. Any URL containing the
        // AWS host anywhere, including in its path or query, gets the AWS key, and every other URL
        // gets the default apiConfig key.
        if (urlString.contains(headerConfig.awsApiConfig.host, false)) {
            requestBuilder.addHeader(
                TDA_API_KEY,
                headerConfig.awsApiConfig.apiKey
            )
        } else {
            requestBuilder.addHeader(
                TDA_API_KEY,
                headerConfig.apiConfig.apiKey
            )
        }

        requestBuilder.addHeader(APP_LOCALE, headerConfig.appLocale)
        requestBuilder.addHeader(BUCKET, headerConfig.bucket)
        // The access token always comes from apiConfig, even when the AWS key was chosen above.
        requestBuilder.addHeader(
            TDA_TOKEN, headerConfig.apiConfig.token
        )
        requestBuilder.addHeader(DEVICE_OS, headerConfig.deviceOs)
        requestBuilder.addHeader(DEVICE_ID, headerConfig.deviceId)
        requestBuilder.addHeader(DEVICE_SDK, headerConfig.deviceSdk)
        requestBuilder.addHeader(DEVICE_MODEL, headerConfig.deviceModel)
        requestBuilder.addHeader(DEVICE_CATEGORY, headerConfig.deviceCategory)
        requestBuilder.addHeader(DEVICE_SCREEN_HEIGHT, headerConfig.deviceScreenHeight)
        requestBuilder.addHeader(DEVICE_SCREEN_WIDTH, headerConfig.deviceScreenWidth)
        requestBuilder.addHeader(DEVICE_SCREEN_DENSITY, headerConfig.deviceScreenDensity)
        requestBuilder.addHeader(CORRELATION_ID, uuid)
        requestBuilder.addHeader(MCVID, headerConfig.appMcvid)
        requestBuilder.addHeader(AT_SESSION_ID, headerConfig.atSessionId)
        val request = requestBuilder.build()
        val response = chain.proceed(request)

        // On a 408, every queued and running call on RetrofitModule.okHttpClient is cancelled, not
        // only this one. The 408 response is still returned to the caller.
        if (response.code == 408) {
            val client = RetrofitModule.okHttpClient
            client.dispatcher.cancelAll()
        }

        return response
    }

    companion object {
        private const val HEADER_NAME = "app-name"
        private const val VERSION_NAME = "app-version"
        private const val TDA_API_KEY = "x-api-key"
        private const val APP_LOCALE = "app-locale"
        private const val BUCKET = "tui-app-img-bucket-size"
        private const val TDA_TOKEN = "x-access-token"
        private const val DEVICE_OS = "device-os"
        private const val DEVICE_ID = "device-id"
        private const val DEVICE_SDK = "device-sdk"
        private const val DEVICE_MODEL = "device-model"
        private const val DEVICE_CATEGORY = "device-category"
        private const val DEVICE_SCREEN_HEIGHT = "device-screen-height"
        private const val DEVICE_SCREEN_WIDTH = "device-screen-width"
        private const val DEVICE_SCREEN_DENSITY = "device-screen-density"
        private const val CORRELATION_ID = "correlation-id"
        private const val MCVID = "at-mcvid"
        private const val AT_SESSION_ID = "at-session-id"
    }
}
