/*
 * Contract for reading query parameters from URLs and for rewriting a parameter, either on a URL
 * itself or on the URL nested in its "url" parameter.
 */
package com.valraren.tda.core.routes.iab

import android.net.Uri

interface UrlHelper {
    fun getQueryParamFromUri(uri: Uri?, paramKey: String): String?
    fun parseUri(uri: String): Uri?
    fun getQueryParamFromString(uri: String, paramKey: String): String?
    fun appendToQueryParam(
        originalUrl: String,
        paramKey: String,
        paramValueToAppend: String,
    ): String

    /**
     * The Triple holds whether to apply the change, the parameter key and the value.
     */
    fun appendParamIfRequired(
        sourceUrl: String,
        paramRequirements: Triple<Boolean, String, String>,
        separator: String
    ): String
    fun appendParamIfRequiredNoSeparator(
        paramRequirements: Triple<Boolean, String, String>,
        originalUrl: String
    ): String
}
