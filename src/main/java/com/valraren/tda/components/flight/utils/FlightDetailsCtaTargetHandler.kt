package com.valraren.tda.components.flight.utils

import android.net.Uri
import app.system.Logger
import com.valraren.tda.compkit.utils.SharingUtils
import com.valraren.tda.core.routes.iab.UrlHelper

class FlightDetailsCtaTargetHandler(
    private val urlHelper: UrlHelper,
    private val sharingUtils: SharingUtils,
    private val logUtils: Logger,
) {
    /**
     * Returns null when the target cannot be parsed or its host is unsupported, so callers can
     * skip the CTA.
     */
    fun resolveCtaTarget(target: String): (() -> Unit)? {
        val uri = urlHelper.parseUri(target)
        val navigateTo = TargetType.NavigateTo()

        return when (uri?.host) {
            navigateTo.host -> buildNavigateAction(uri, navigateTo)
            else -> null
        }
    }

    /**
     * Builds the action lambda executed when a deep link with host "navigateTo" is detected.
     *
     * This path contains latitude/longitude query parameters and is used to open navigation.
     *
     * @param uri The parsed deep link URI.
     * @param target Metadata describing navigateTo parameter keys.
     * @return A lambda that opens the map navigation using lat/lon values or logs an error
     * if any are missing.
     */
    private fun buildNavigateAction(uri: Uri?, target: TargetType.NavigateTo): () -> Unit {
        with(target) {
            val extractedLat = urlHelper.getQueryParamFromUri(uri, lat)
            val extractedLon = urlHelper.getQueryParamFromUri(uri, lon)

            // Blank values count as missing; the lambda then only logs, so the CTA still gets a
            // non-null action.
            return if (extractedLat.isNullOrBlank() || extractedLon.isNullOrBlank()) {
                {
                    val message = "Cannot open maps. Target is missing lat [$extractedLat] or lon[$extractedLon]."
                    logUtils.log(FlightDetailsCtaTargetHandler::class.java.simpleName, message)
                }
            } else {
                { sharingUtils.openNavigation(extractedLat, extractedLon) }
            }
        }
    }

    /**
     * Defines supported CTA target types.
     * Each target describes its host key and the required query parameters.
     */
    sealed class TargetType(val host: String) {
        /**
         * Defaults are the query keys read from the URI; the host must equal "navigateTo" exactly,
         * case included.
         */
        data class NavigateTo(
            val lat: String = "lat",
            val lon: String = "lon",
        ) : TargetType("navigateTo")
    }
}
