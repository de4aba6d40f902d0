package com.valraren.tda.data.network.interceptor

import com.valraren.tda.core.country.CountryProvider
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Appends the selected country to every request in the tui-app-country header.
 *
 * IMPORTANT:
 *   - The tui-app-country header will not override an existing one.
 */
class CountryHeaderInterceptor(
    private val countryProvider: CountryProvider,
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()

        if (isCountryHeaderMissing(chain)) {
            addCountryHeader(requestBuilder)
        }

        return chain.proceed(requestBuilder.build())
    }

    /**
     * An absent or empty header counts as missing, so an empty header gets replaced.
     */
    private fun isCountryHeaderMissing(chain: Interceptor.Chain) = chain.request().header(
        "tui-app-country"
    )?.isEmpty() != false

    private fun addCountryHeader(requestBuilder: Request.Builder) {
        // With no selected country, or an empty one, the request is sent unchanged.
        countryProvider.getSpinnerCountry()?.takeIf { it.isNotEmpty() }?.let {
            requestBuilder.header("tui-app-country", it)
        }
    }
}
