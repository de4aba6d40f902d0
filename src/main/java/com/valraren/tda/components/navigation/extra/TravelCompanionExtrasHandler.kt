/*
 * Builds the TravelCompanionExtras for the travel companion screens from one uri, reading each key
 * through the shared GenericExtrasHandler's urlHelper.
 */
package com.valraren.tda.components.navigation.extra

import android.net.Uri
import com.valraren.tda.components.account.travelcompanion.fragments.extras.TravelCompanionExtras

/**
 * Reads the travel companion screens' parameters as RouteExtrasMapper.travelCompanionParams writes
 * them. A missing screen id gives -1, a missing edit flag false.
 */
class TravelCompanionExtrasHandler(private val generic: GenericExtrasHandler) {

    /**
     * titleScreenId also falls back to -1 for text that is not an integer, such as "2a".
     * isEditMode is true only for "true" in any letter case. The name and date fields stay null
     * when absent.
     */
    fun getTravelCompanion(uri: Uri): TravelCompanionExtras =
        TravelCompanionExtras(
            titleScreenId = getString(uri, "travel_companion_screen_id")?.toIntOrNull() ?: -1,
            title = getString(uri, "travel_companion_title"),
            firstName = getString(uri, "travel_companion_first_name"),
            lastName = getString(uri, "travel_companion_last_name"),
            dateOfBirth = getString(uri, "travel_companion_dob"),
            isEditMode = getString(uri, "travel_companion_edit_mode").toBoolean()
        )

    /**
     * A value written as the literal "null" is treated as missing.
     */
    private fun getString(uri: Uri, key: String): String? =
        generic.urlHelper.getQueryParamFromUri(uri, key).takeUnless { it == "null" }
}
