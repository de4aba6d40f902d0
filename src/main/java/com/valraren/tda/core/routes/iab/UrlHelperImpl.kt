/*
 * Implements UrlHelper on top of Android Uri. Rewrites reparse the string, then rebuild the query
 * key by key through replaceQueryParam or appendValueToParam. As a result, parameter order follows
 * queryParameterNames and a repeated key keeps only its first value. Several methods first check
 * whether the substring "url" appears anywhere in the string, and then work on the URL held in the
 * "url" parameter, normalizing through RouteFactoryUtils before editing.
 */
package com.valraren.tda.core.routes.iab

import android.net.Uri

import androidx.core.net.toUri

import com.valraren.tda.core.routes.factory.RouteFactoryUtils

internal object UrlHelperImpl : UrlHelper {

    const val URL_PARAM_KEY = "url"

    /**
     * A null uri yields null.
     */
    override fun getQueryParamFromUri(uri: Uri?, paramKey: String): String? {
        return uri?.getQueryParameter(paramKey)

    }

    override fun parseUri(uri: String): Uri? {
        return uri.toUri()
    }

    override fun getQueryParamFromString(uri: String, paramKey: String): String? {
        return getQueryParamFromUri(parseUri(uri), paramKey)

    }

    /**
     * Joins a new value onto an existing parameter with a pipe, e.g. appsource=web plus net gives
     * appsource=web|net. When the key is absent, the URL is returned unchanged rather than gaining
     * the key.
     */
    fun appendToExistingParam(
        originalUrl: String,
        paramKey: String,
        paramValueToAppend: String,
    ): String {
        val uri = originalUrl.toUri()
        return if (!uri.queryParameterNames.contains(paramKey)) {
            originalUrl
        } else {
            val param = getQueryParamFromUri(uri, paramKey)
            param?.let { existingParamValue ->
                "$existingParamValue|$paramValueToAppend"
            }?.let { newParamVal ->
               replaceParamInUrl(originalUrl, paramKey, newParamVal)
            } ?: originalUrl
        }
    }

    /**
     * Edits the URL nested in the outer "url" parameter: its paramKey gets the value pipe-appended
     * by appendToExistingParam, and the result replaces the outer parameter. The input is returned
     * unchanged when "url" does not occur or that parameter is missing.
     */
    override fun appendToQueryParam(originalUrl: String, paramKey: String, paramValueToAppend: String): String {
        val builder = originalUrl.takeIf { it.contains(URL_PARAM_KEY) }?.let {
            val uri = originalUrl.toUri()
            val existingParamVal = uri.getQueryParameter(URL_PARAM_KEY)
            existingParamVal?.let {
                val newParamVal = appendToExistingParam(existingParamVal, paramKey, paramValueToAppend)
                replaceQueryParam(originalUrl, URL_PARAM_KEY, newParamVal)
            } ?: run { originalUrl }
        } ?: originalUrl
        return builder
    }

    /**
     * Applies only when the URL contains "url" and the Triple's flag is true. The normalized
     * source URL then has paramKey extended with separator plus value (or added if absent), and
     * that whole string is written into the source's "url" parameter. Otherwise sourceUrl is
     * returned as is.
     */
    override fun appendParamIfRequired(
        sourceUrl: String,
        paramRequirements: Triple<Boolean, String, String>,
        separator: String,
    ): String {
        val requiredParamKey = sourceUrl
            .takeIf {
                it.contains(URL_PARAM_KEY)
            }?.let {
                val (isRequired, paramKey, paramValue) = paramRequirements
                // takeIf here has the helper object as receiver, so it gates only on isRequired.
                takeIf { isRequired }?.let {
                    val normalizedUrl = RouteFactoryUtils.normalizeUrl(sourceUrl)
                    val appendValToUrlParam =
                        appendValueToParam(normalizedUrl, paramKey, paramValue, separator)
                    val replacedUri = replaceQueryParam(sourceUrl, URL_PARAM_KEY, appendValToUrlParam)
                    replacedUri
                } ?: run { sourceUrl }
            } ?: sourceUrl
        return requiredParamKey
    }

    /**
     * Sets paramKey to the Triple's value only when the flag is true. Since replaceQueryParam
     * rewrites only keys already present, an absent key is not added.
     */
    override fun appendParamIfRequiredNoSeparator(
        paramRequirements: Triple<Boolean, String, String>,
        originalUrl: String,
    ): String {
        val requiredParamKey = paramRequirements
            .takeIf { it.first == true }?.let {
                val paramKey = it.second!!
                val paramValue = it.third
                replaceParamInUrl(originalUrl, paramKey, paramValue)
            } ?: originalUrl
        return requiredParamKey
    }

    /**
     * Rebuilds the query from queryParameterNames, substituting value for queryParameter. A key
     * not already present is not added, and repeated keys collapse to their first value.
     */
    private fun replaceQueryParam(innerUrl: String, queryParameter: String, value: String): String {
        val uri = innerUrl.toUri().buildUpon().build()
        val existingQueryParamKeys = uri.queryParameterNames
        val newUriBuilder = uri.buildUpon().clearQuery()
        existingQueryParamKeys.forEach { key ->
            val newValue = if (key == queryParameter) value else uri.getQueryParameter(key)
            newUriBuilder.appendQueryParameter(key, newValue)
        }
        return newUriBuilder.toString()
    }

    /**
     * Appends separator plus value to the parameter, e.g. tags=a with value b and separator ","
     * gives tags=a,b. Nothing is added when the existing value already contains value, so repeated
     * calls do not stack. A missing or empty parameter gets a new pair appended instead.
     */
    private fun appendValueToParam(innerUrl: String, queryParameter: String, value: String, separator: String): String {
        val uri = innerUrl.toUri()
        val newUriBuilder = uri.buildUpon()
        val queryExists = uri.getQueryParameter(queryParameter)
        return if (queryExists.isNullOrEmpty()) {
            newUriBuilder.appendQueryParameter(queryParameter, value).build().toString()
        } else {
            val existingQueryParamKeys = uri.queryParameterNames
            val newUriBuilder = uri.buildUpon().clearQuery()
            existingQueryParamKeys.forEach { key ->
                val newValue = uri.getQueryParameter(key)?.takeIf { existingValue ->
                    key == queryParameter
                            && !existingValue.contains(value)
                }?.let { existingValue ->
                    val appendedVal = "$existingValue$separator$value"
                    appendedVal
                } ?:  uri.getQueryParameter(key)
                newUriBuilder.appendQueryParameter(key, newValue)
            }
            newUriBuilder.toString()
        }
    }

    /**
     * Normalizes first only when the string contains "url", then replaces the parameter.
     */
    private fun replaceParamInUrl(originalUrl: String, paramKey: String, paramValue: String): String {
        val normalizedUrl = if (originalUrl.contains(URL_PARAM_KEY)) {
            RouteFactoryUtils.normalizeUrl(originalUrl)
        } else {
            originalUrl
        }
        return replaceQueryParam(normalizedUrl, paramKey, paramValue)
    }
}
