/*
 * Describes a request to open a web page in the app's in-app browser and turns it into an internal
 * deep-link Uri. toUri rejects an empty url. Otherwise buildUri normalizes the target URL, adds
 * tracking parameters to it, and packs it as query parameters of a link whose scheme and host come
 * from string resources, together with title, style, action, body, the auth-cookie flag and JSON
 * headers. buildUri also changes the instance: it sets style to "navigational" when unset, and
 * sets action to POST when a body comes with a null action.
 */
package com.valraren.tda.core.routes.iab

import android.net.Uri

import androidx.core.util.Pair

import com.adjust.sdk.Adjust
import com.fasterxml.jackson.core.JsonProcessingException
import com.valraren.tda.R
import com.valraren.tda.analytics.AnalyticsTracker
import com.valraren.tda.analytics.TuiAnalytics
import com.valraren.tda.core.TuiConfig
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.routes.factory.RouteFactoryUtils
import com.valraren.tda.core.utils.MarketResolver
import com.valraren.tda.core.utils.UtilsModule
import com.valraren.tda.data.models.settings.Settings

import app.serialization.JsonUtils
import app.system.DependencyLocator

import com.adobe.mobile.Visitor

/**
 * Many defaults are read from singletons each time an instance is made: string resources, the
 * analytics tracker, app config ids and Adjust attribution. Unless settingsResponse is passed,
 * settings are also fetched by a blocking call. url, action, style and addAdobeId are var, and
 * buildUri writes action and style back.
 */
data class Iab(
    var url: String,
    val title: String = "",
    val attachAuthCookie: Boolean = false,
    var action: String? = DEFAULT_ACTION,
    val headers: Map<String, String>? = null,
    val body: String? = null,
    var style: String? = null,
    val scheme: String = ResourcesModule.provideStringProvider().getString(R.string.app_config_scheme),
    val host: String = ResourcesModule.provideStringProvider().getString(R.string.module_config_name_inappbrowser),
    val analyticsTracker: AnalyticsTracker? = TuiAnalytics.getTracker(),
    private val settingsResponse: Settings? = getDefaultSettings(),
    val analyticsClientId: String = TuiConfig.appConfig.analyticsClientId,
    val googleAdvertisingId: String = TuiConfig.appConfig.googleAdvertisingId,
    var addAdobeId: Boolean = false,
    private val utmTerm: String = Adjust.getAttribution()?.network.orEmpty(),
    val marketResolver: MarketResolver = UtilsModule.provideMarketResolver(),
) {

    private fun appendVisitorToUrl(url: String): String {
        return Visitor.appendToURL(url)
    }

    /**
     * Matching is by substring of the host, so an entry "shop" matches any host containing it. A
     * URL with no host, or an empty or null whitelist, returns the URL unchanged.
     */
    private fun appendClientIdIfWhitelisted(
        urlToOpen: String,
        settings: Settings?,
        analyticsClientId: String,
    ): String {
        // Adds the analytics client id only when the url host matches an entry of the analytics whitelist
        return if (settings?.analyticsWhiteList.isNullOrEmpty()) urlToOpen else {
            val urlHost = Uri.parse(urlToOpen).host
            val useExtendedAnalytics = settings?.analyticsWhiteList?.any { white ->
                urlHost?.contains(white) == true
            } ?: false
            if (!useExtendedAnalytics) urlToOpen else appendQueryParameters(
                urlToOpen,
                mapOf("clientId" to analyticsClientId)
            )
        }
    }

    @Suppress("MagicNumber")
    private fun appendQueryParameters(
        openUrl: String,
        queryParameters: Map<String, String>,
    ): String {
        // Copies each part of the parsed URL and appends the new pairs after the existing query,
        // so a key already present is repeated, not replaced: ?a=1 plus clientId gives
        // ?a=1&clientId=<id>.
        val openUrlUri = Uri.parse(openUrl)
        val newUriBuilder = Uri.Builder()
            .scheme(openUrlUri.scheme)
            .encodedAuthority(openUrlUri.encodedAuthority)
            .encodedPath(openUrlUri.encodedPath)
            .encodedQuery(openUrlUri.encodedQuery)
            .encodedFragment(openUrlUri.encodedFragment)

        queryParameters.forEach { (key, value) ->
            newUriBuilder.appendQueryParameter(key, value)
        }
        return newUriBuilder.toString()
    }

    /**
     * An empty url returns Uri.EMPTY with a warning and never reaches buildUri, so style and
     * action stay untouched in that case.
     */
    fun toUri(): Uri {
        return if (url.isNotEmpty()) {
            buildUri()
        } else {
            DependencyLocator.logger.warn(
                this.javaClass.simpleName, "Trying to open an empty url"
            )
            Uri.EMPTY
        }
    }

    private fun buildUri(): Uri {
        var normalizedUrl = RouteFactoryUtils.normalizeUrl(url)
        // Falls back to the raw url when normalization yields an empty string.
        normalizedUrl = normalizedUrl.ifEmpty { url }
        if (style.isNullOrEmpty()) style = "navigational"

        // The decorating steps run in this order, each taking the previous result: client id,
        // Adobe visitor, utm_term or appsource, then ga_id.
        var urlToOpen = appendClientIdIfWhitelisted(normalizedUrl, settingsResponse, analyticsClientId)

        if (addAdobeId) {
            urlToOpen = appendVisitorToUrl(urlToOpen)
        }

        val builder = RouteFactoryUtils.createUriBuilder(
            scheme = scheme,
            host = host,
        )

        // Because action defaults to GET, this only fires when null was passed explicitly, as
        // IabBuilder.buildIab does by default.
        if (action == null && body != null) {
            action = POST_METHOD
        }

        if (utmTerm.isNotEmpty()) {
            // Germany-group markets pipe the network onto an existing appsource parameter
            // (appsource=web becomes appsource=web|net) and add nothing if appsource is absent.
            // Other markets append utm_term.
            urlToOpen = if (marketResolver.isGermanyGroup()) {
                UrlHelperImpl.appendToExistingParam(
                    urlToOpen, "appsource", utmTerm
                )
            } else {
                appendQueryParameters(urlToOpen, mapOf("utm_term" to utmTerm))
            }
        }

        // ga_id is appended on every build, even when googleAdvertisingId is empty.
        urlToOpen = appendQueryParameters(urlToOpen, mapOf(
            "ga_id" to googleAdvertisingId)
        )

        // The finished target URL is carried as the url parameter of the app's own scheme/host
        // link.
        RouteFactoryUtils.appendQueryParams(
            uriBuilder = builder,
            Pair("title", title),
            Pair("url", urlToOpen),
            Pair("iab_style", style),
            Pair("action", action),
            Pair("body", body),
            Pair("IAB_ATTACH_AUTH_COOKIE", attachAuthCookie.toString())
        )

        // Headers are sent as JSON. If serialization throws, the failure is logged and only the
        // headers parameter is left out.
        headers?.let {
            try {
                val serializedHeaders = JsonUtils.toJson(it)
                RouteFactoryUtils.appendQueryParams(builder, Pair("headers", serializedHeaders))
            } catch (ex: JsonProcessingException) {
                DependencyLocator.logger.warn(
                    this.javaClass.simpleName,
                    "Error parsing headers: $ex"
                )
            }
        }

        return builder.build()
    }

    companion object {
        const val DEFAULT_ACTION = "GET"
        const val POST_METHOD = "POST"
    }

}
