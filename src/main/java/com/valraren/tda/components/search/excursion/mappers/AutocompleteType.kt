/*
 * Lists the kinds of autocomplete group, each paired with the string resource used for its header.
 */
package com.valraren.tda.components.search.excursion.mappers

import androidx.annotation.StringRes
import com.valraren.tda.R

enum class AutocompleteType(
    @StringRes val id: Int
) {
    CITIES(R.string.excursions_cities_title),
    VENUES(R.string.excursions_venues_title),
    EXCURSIONS(0),
}
