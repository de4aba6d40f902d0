/*
 * Reads holiday-configuration values from a URI's query parameters and packs them into a
 * HolidayConfigurationExtras. Every read goes through getString, which asks generic.urlHelper for
 * the parameter, and getFloat parses on top of that.
 */
package com.valraren.tda.components.navigation.extra

import android.net.Uri
import com.valraren.tda.components.holidayconfiguration.extras.HolidayConfigurationExtras

class HolidayConfigExtrasHandler(private val generic: GenericExtrasHandler) {

    fun buildExtras(uri: Uri?): HolidayConfigurationExtras {
        // Arguments are positional, so reordering these reads changes which field each value
        // fills.
        return HolidayConfigurationExtras(
            getElement(uri),
            getRoomIndex(uri),
            getDiscountCaller(uri),
            getString(uri, "holiday_config_package"),
            getString(uri, "holiday_config_current_price_type"),
            getFloat(uri, "holiday_config_initial_total_price")
        )
    }

    fun getElement(uri: Uri?): String? {
        return getString(uri, "holiday_config_element")
    }

    fun getRoomIndex(uri: Uri?): String? {
        return getString(uri, "holiday_config_room_index")
    }

    fun getDiscountCaller(uri: Uri?): String? {
        return getString(uri, "holiday_config_discount_caller")
    }

    // A literal "null" value is treated as a missing parameter
    private fun getString(uri: Uri?, param: String): String? {
        return generic.urlHelper.getQueryParamFromUri(uri, param)
            .takeUnless { it == "null" }
    }

    private fun getFloat(uri: Uri?, param: String): Float? {
        return getString(uri, param)?.let {
            try {
                // toFloat throws NumberFormatException, a subclass of IllegalArgumentException, so
                // "12.5" yields 12.5f while "abc" lands in the catch.
                it.toFloat()
            } catch (e: IllegalArgumentException) {
                // With isDebug set, a malformed number fails loudly with the parameter name.
                if (generic.isDebug) {
                    throw IllegalArgumentException(
                        "Param '$param' with value '$it' is not of expected type ${Float::class.javaObjectType}"
                    )
                }
                // Otherwise a malformed value reads the same as a missing parameter.
                null
            }
        }
    }
}
