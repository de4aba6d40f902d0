package com.valraren.tda.components.navigation.extra

import android.net.Uri
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.routes.iab.UrlHelper

/**
 * Reads the query parameters that many routes share, under the keys RouteExtrasMapper writes:
 * "id", "item_type", "reservationCode", "bookingRef", "showTabs", "departureDate", "date" and
 * "transfer_title". The other extras handlers are built on it and use its [urlHelper] and
 * [isDebug]. A literal "null" counts as a missing value. In debug builds a missing required
 * parameter or a value of the wrong type throws; otherwise the default is returned.
 */
class GenericExtrasHandler(
    appConfig: AppConfig,
    @JvmField val urlHelper: UrlHelper
) {

    /**
     * Strict parsing: debug builds throw on missing required keys and malformed values.
     */
    val isDebug: Boolean = appConfig.isDebug

    /** The booking the screen belongs to ("reservationCode"). */
    fun getId(uri: Uri?): String? = getString(uri, "reservationCode", false)

    /** The item id ("id"), required. */
    fun getCode(uri: Uri?): String = getIdentifier(uri, true)

    /** The item id ("id"); "" when absent. */
    fun getIdentifier(tdaIntentUri: Uri?, required: Boolean = true): String =
        getString(tdaIntentUri, "id", required).orEmpty()

    /** The item type ("item_type"); [defaultValue] when absent or not a number. */
    fun getDepartingAirports(tdaIntentUri: Uri?, required: Boolean = true, defaultValue: Int = -1): Int {
        val value = getString(tdaIntentUri, "item_type", required) ?: return defaultValue
        return value.toIntOrNull() ?: if (isDebug) {
            throw IllegalArgumentException("Param 'item_type' with value '$value' is not of expected type ${Int::class.java}")
        } else {
            defaultValue
        }
    }

    /** The booking reference ("bookingRef"). */
    fun getAppId(uri: Uri?): String? = getString(uri, "bookingRef", false)

    /** Whether the screen shows its tabs ("showTabs"); only "true" in any case gives true. */
    fun getHolidayType(uri: Uri?): Boolean = getString(uri, "showTabs", false).toBoolean()

    /** The departure date ("departureDate"). */
    fun getPayloadType(uri: Uri?): String? = getString(uri, "departureDate", false)

    /** The transfer date ("date"). */
    fun getTransferId(uri: Uri?): String? = getString(uri, "date", false)

    /** The transfer title ("transfer_title"). */
    fun getBookingId(uri: Uri?): String? = getString(uri, "transfer_title", false)

    private fun getString(uri: Uri?, key: String, required: Boolean): String? {
        val value = urlHelper.getQueryParamFromUri(uri, key)
        if (isDebug && required && value == null) {
            throw NullPointerException("Could not find query parameter with key '$key'")
        }
        return value.takeUnless { it == "null" }
    }
}
