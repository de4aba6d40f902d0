/*
 * Contract for turning one autocomplete result into the screen state a search screen renders.
 */
package com.valraren.tda.components.search.excursion.mappers

import com.valraren.tda.components.search.excursion.interactors.AutocompleteResult
import com.valraren.tda.components.search.excursion.uimodels.ScreenState

interface AutocompleteMapper {
    fun map(response: AutocompleteResult): ScreenState
}
