/*
 * Builds and parses the URIs and intents used for routing. It assembles URIs from a scheme, host,
 * path and filtered query pairs, and reads single, repeated and comma-joined query values back
 * out. Activities are started only after a SystemUtils capability check. List values travel as one
 * comma-separated parameter: joinIntegers and joinStrings URL-encode each item before joining, and
 * getQueryParamArray splits on commas and decodes each piece. The object implements
 * IRouteFactoryUtils and holds no mutable state.
 */
package com.valraren.tda.core.routes.factory

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.UrlQuerySanitizer
import android.os.Bundle
import androidx.core.util.Pair
import androidx.fragment.app.FragmentActivity
import app.system.SystemUtilsProvider
import app.system.ensureHttpPrefix
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.isUrl
import com.valraren.tda.core.di.resources.ResourcesModule
import java.net.URLDecoder
import java.net.URLEncoder

@SuppressLint("NewApi")
object RouteFactoryUtils : IRouteFactoryUtils {
        /**
         * createViewIntent always writes false under this key.
         */
        private const val DEEPLINK_FLAG = "is_external_deep_link"

    /**
     * Every slash is stripped from the scheme and the host, so a host given as "example.com/"
     * becomes "example.com".
     */
    override fun createUriBuilder(scheme: String, host: String) =
        Uri.Builder().scheme(scheme.replace("/", "")).authority(host.replace("/", ""))

    /**
     * Repeated keys yield one entry each, in order. Each matching value must parse as an Int,
     * otherwise toInt throws NumberFormatException.
     */
    override fun getIntegerQueryValues(dataString: String, queryKey: String): List<Int> {
        val querySanitizer = UrlQuerySanitizer(dataString)
        return querySanitizer.parameterList.filter {
            it.mParameter == queryKey
        }.map {
            it.mValue.toInt()
        }
    }

    /**
     * Null or empty input is rejected first. A string then passes if normalizeUrl yields something
     * non-empty, if the compkit isUrl check accepts it, or if it starts with the app's configured
     * scheme.
     */
    override fun isUrl(url: String?): Boolean {
        return (url != null && url.isNotEmpty()
                    && (normalizeUrl(url).isNotEmpty() || url.isUrl
                    || (!url.isUrl && matchesAppScheme(url))))
    }

    override fun getQueryValues(uri: Uri?, queryKey: String): List<String> {
        return getQueryParamArray(uri, queryKey).toList()
    }

    /**
     * Unlike getIntegerQueryValues, this sets up the sanitizer explicitly. Unregistered parameters
     * are accepted, and their values are cleaned with getAllButNulLegal, which keeps every
     * character except NUL.
     */
    override fun getStringQueryValues(dataString: String, queryKey: String): List<String> {
        val sanitizer = UrlQuerySanitizer()
        sanitizer.setAllowUnregisteredParamaters(true)
        sanitizer.unregisteredParameterValueSanitizer = UrlQuerySanitizer.getAllButNulLegal()
        sanitizer.parseUrl(dataString)
        return sanitizer.parameterList.filter { it.mParameter == queryKey }.map { it.mValue }
    }

    /**
     * For example, [1, 23] becomes "1,23". Digits and a leading minus are left unchanged by
     * URLEncoder, so encoding never alters an Int.
     */
    override fun joinIntegers(items: List<Int>): String {
        return items.joinToString(
            separator = ",",
            transform = IntUrlEncoder::encodeInt
        )
    }

    @SuppressLint("NewApi")
    override fun getQueryParam(uri: Uri, queryKey: String, defaultValue: String?): String? {
        return uri.getQueryParameter(queryKey) ?: defaultValue
    }

    /**
     * Each item is encoded before joining, so a comma inside an item becomes %2C. For example,
     * ["a,b", "c"] becomes "a%2Cb,c", which getQueryParamArray splits back into ["a,b", "c"].
     */
    override fun joinStrings(items: List<String>): String {
        return items.joinToString(
            separator = ",",
            transform = StringUrlEncoder::invoke
        )
    }

    private object StringUrlEncoder : (String) -> CharSequence {
        override fun invoke(value: String): CharSequence {
            return URLEncoder.encode(value, "UTF-8")
        }
    }

    private object IntUrlEncoder {
        @SuppressLint("NewApi")
        fun encodeInt(value: Int): CharSequence {
            return URLEncoder.encode(value.toString(), "UTF-8")
        }
    }

    /**
     * Only a hierarchical URI has its url query parameter read. An opaque one such as "mailto:x"
     * passes null to ensureHttpPrefix instead.
     */
    override fun normalizeUrl(url: String): String {
        val uri: Uri = Uri.parse(url)
        return ensureHttpPrefix(if (uri.isHierarchical) uri.getQueryParameter("url") else null)
    }

    /**
     * The scheme, authority, path and existing encoded query are copied over before the new pairs
     * are appended. Any fragment in the input is not copied.
     */
    override fun buildUriWithParams(uri: String, vararg params: Pair<String, String>): Uri {
        val rootUri = Uri.parse(uri)
        val builder = Uri.Builder()
            .scheme(rootUri.scheme)
            .authority(rootUri.authority)
            .path(rootUri.path)
            .encodedQuery(rootUri.encodedQuery)
        return appendQueryParams(builder, *params).build()
    }

    fun appendQueryParams(uriBuilder: Uri.Builder, vararg params: Pair<String, out String?>): Uri.Builder {
        params.forEach { pair ->
            val first: String? = pair.first
            val second: String? = pair.second
            // A pair with a null or empty key or value is skipped without error, so no empty
            // "key=" entry is ever added.
            if (!first.isNullOrEmpty() && !second.isNullOrEmpty()) {
               uriBuilder.appendQueryParameter(first, second)
            }
        }
        return uriBuilder
    }

    @SuppressLint("NewApi")
    fun createUriBuilderWithPath(scheme: String, host: String, path: String) = createUriBuilder(scheme, host)
        .appendPath(path.replace("/", ""))

    fun getBooleanQueryParam(intent: Intent?, queryKey: String): Boolean {
        // Returns true only when the parameter reads "true" in any case. A missing intent, data
        // URI or parameter gives false.
        return intent?.data?.getQueryParameter(queryKey)?.toBoolean() ?: false
    }

    @SuppressLint("NewApi")
    fun createViewIntent(uri: Uri) =
        Intent().apply {
            action = Intent.ACTION_VIEW
            data = uri
            putExtra(DEEPLINK_FLAG, false)
        }

    fun createViewIntentFromString(uri: String) = Uri.parse(uri).let {
        createViewIntent(it)
    }

    fun getQueryParamFromIntent(intent: Intent?, queryKey: String): String? {
        return intent?.data?.getQueryParameter(queryKey)
    }

    fun getQueryParamArray(uri: Uri?, queryKey: String): Array<String> {
        // The inner return leaves the function straight from the let block. A null URI or a
        // missing parameter falls through to an empty array.
        return uri?.getQueryParameter(queryKey)?.let { queryParam ->
            return queryParam.split(",")
                .map { URLDecoder.decode(it, "UTF-8") }
                .toTypedArray()
        }?: emptyArray()
    }

    fun matchesAppScheme(url: String?): Boolean {
        // Checks for a prefix matching the app_config_scheme string resource. A null url gives
        // false.
        return url?.startsWith(ResourcesModule.provideStringProvider().getString(R.string.app_config_scheme)) == true
    }

    @SuppressLint("QueryPermissionsNeeded")
    fun startActivitySafely(intent: Intent, context: Context) {
        val systemUtils = SystemUtilsProvider.systemUtils
        if (systemUtils.canHandleIntent(context, intent))
            context.startActivity(intent)
    }

    @SuppressLint("QueryPermissionsNeeded")
    fun startActivityForResultSafely(intent: Intent, context: Context, requestCode: Int) {
        val systemUtils = SystemUtilsProvider.systemUtils
        // The context must also be a FragmentActivity. Any other context makes the call a silent
        // no-op.
        if (systemUtils.canHandleIntent(context, intent) && context is FragmentActivity) {
            context.startActivityForResult(intent, requestCode)
        }
    }

    @SuppressLint("QueryPermissionsNeeded")
    fun startNewTaskActivitySafely(intent: Intent, context: Context) {
        // The flags are replaced, not added, and this happens before the check, so the caller's
        // intent is changed even when it is not started.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val systemUtils = SystemUtilsProvider.systemUtils
        if (systemUtils.canHandleIntent(context, intent))
            context.startActivity(intent)
    }

    /**
     * Each query name maps to the value getQueryParameter returns for it, so a repeated key keeps
     * only its first value. A null intent or a missing data URI gives an empty bundle.
     */
    fun getQueryParamsBundle(intent: Intent?): Bundle = Bundle().also { bundle ->
        intent?.data?.let { uri ->
            uri.queryParameterNames.forEach { key ->
                bundle.putString(key, uri.getQueryParameter(key))
            }
        }
    }

}
