package com.valraren.tda.components.navigation.extra

import android.net.Uri

/**
 * Reads the boarding pass details parameters that RouteExtrasMapper.boardingPassParams writes;
 * "" when missing.
 */
class BoardingPassExtrasHandler(private val generic: GenericExtrasHandler) {

    /** The flight number. */
    fun getPnr(uri: Uri): String = getString(uri, "boarding_pass_flight_number")

    /** The passenger name. */
    fun getSegment(uri: Uri): String = getString(uri, "boarding_pass_passenger_name")

    private fun getString(uri: Uri, key: String): String =
        generic.urlHelper.getQueryParamFromUri(uri, key).takeUnless { it == "null" }.orEmpty()
}
