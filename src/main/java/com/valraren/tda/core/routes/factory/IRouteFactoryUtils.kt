/*
 * Declares the URI helpers that route factories rely on: building URIs, reading query values,
 * joining lists into strings, and checking and normalising URLs.
 */
package com.valraren.tda.core.routes.factory

import android.net.Uri
import androidx.core.util.Pair

interface IRouteFactoryUtils {
    fun createUriBuilder(scheme: String, host: String): Uri.Builder

    fun getQueryValues(uri: Uri?, queryKey: String): List<String>
    /**
     * A caller that omits defaultValue gets an empty string. Kotlin does not let an overriding
     * implementation declare its own default, so this default holds for every implementation.
     */
    fun getQueryParam(uri: Uri, queryKey: String, defaultValue: String? = ""): String?
    fun getStringQueryValues(dataString: String, queryKey: String): List<String>
    fun getIntegerQueryValues(dataString: String, queryKey: String): List<Int>

    fun buildUriWithParams(uri: String, vararg params: Pair<String, String>): Uri
    fun joinStrings(items: List<String>): String
    fun joinIntegers(items: List<Int>): String

    fun isUrl(url: String?): Boolean

    fun normalizeUrl(url: String): String
}
