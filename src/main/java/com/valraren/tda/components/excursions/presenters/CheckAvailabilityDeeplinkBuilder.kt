/*
 * Appends optional date-range query parameters to a deep link, and returns the link unchanged when
 * the URL helper cannot parse it.
 */
package com.valraren.tda.components.excursions.presenters

import com.valraren.tda.core.routes.iab.UrlHelper

class CheckAvailabilityDeeplinkBuilder(
        private val urlHelper: UrlHelper,
) {

    fun buildDeeplink(deepLink: String, fromDate: String?, toDate: String?): String {
        val uri = urlHelper.parseUri(deepLink)
        return if (uri != null) {
            // Null dates are skipped: with fromDate set and toDate null, only fromDate is
            // appended, and a hash map fixes no order between the two keys.
            val params = hashMapOf<String, String>().apply {
                fromDate?.let { this["fromDate"] = it }
                toDate?.let { this["toDate"] = it }
            }

            val builder = uri.buildUpon()
            params.keys.forEach { key ->
                builder.appendQueryParameter(key, params[key])
            }
            builder.toString()
        } else {
            deepLink
        }
    }
}
