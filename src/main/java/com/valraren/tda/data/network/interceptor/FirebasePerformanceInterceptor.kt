/*
 * Wraps each HTTP call in a Firebase Performance HTTP metric, keyed by the method and by the URL
 * stripped of its query and fragment.
 */
package com.valraren.tda.data.network.interceptor

import com.google.firebase.perf.FirebasePerformance
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class FirebasePerformanceInterceptor(
    private val performanceInstance: FirebasePerformance,
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toUrl().sanitizeUrl()
        // OkHttp reports -1 when the body length is unknown, and a request with no body counts as
        // 0.
        val postBodySize = request.body?.contentLength() ?: 0L
        val httpMethod = request.method

        val httpMetric = performanceInstance.newHttpMetric(url, httpMethod)
        httpMetric.setRequestPayloadSize(postBodySize)
        httpMetric.start()

        // The payload size is recorded before proceeding, and the response code after the response
        // arrives.
        val response = chain.proceed(chain.request())

        httpMetric.setHttpResponseCode(response.code)
        httpMetric.stop()

        return response
    }
}
