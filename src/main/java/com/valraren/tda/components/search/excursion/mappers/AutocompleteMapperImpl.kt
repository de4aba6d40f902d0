/*
 * Converts autocomplete results into flat lists of UI rows, where each group becomes a category
 * header row followed by one detail row per item. map picks the branch by result kind, and both
 * list builders parse the group's type string into AutocompleteType. That type then sets the
 * destination type of every row and, for popular places, the analytics key. Headers of searched
 * places come from string resources, while popular-place headers use the title the data already
 * carries.
 */
package com.valraren.tda.components.search.excursion.mappers

import com.valraren.tda.compkit.extensions.equalsIgnoreCase
import com.valraren.tda.components.search.excursion.interactors.AutocompleteResult
import com.valraren.tda.components.search.excursion.uimodels.BasePlacesUiModel
import com.valraren.tda.components.search.excursion.uimodels.CategoryUiModel
import com.valraren.tda.components.search.excursion.uimodels.DestinationType
import com.valraren.tda.components.search.excursion.uimodels.DetailUiModel
import com.valraren.tda.components.search.excursion.uimodels.ScreenState
import com.valraren.tda.core.resources.StringProvider

class AutocompleteMapperImpl(
    private val stringProvider: StringProvider
) : AutocompleteMapper {

    /**
     * An empty Places result becomes ScreenState.Empty, but popular places are wrapped even when
     * their list is empty; the when has no else branch, so a new AutocompleteResult subtype would
     * stop this compiling.
     */
    override fun map(response: AutocompleteResult): ScreenState {
        return when (response) {
            is AutocompleteResult.PopularPlaces -> {
                ScreenState.PopularPlaces(mapPopularPlaces(response))
            }

            is AutocompleteResult.Places -> {
                if (response.data.isEmpty()) {
                    ScreenState.Empty
                } else {
                    ScreenState.Places(mapPlaces(response))
                }
            }
        }
    }

    /**
     * Output order follows the input: for a CITIES group with two items and a VENUES group with
     * one, the list is header, city, city, header, venue. Every detail row from this path gets the
     * fixed search type selected_location.
     */
    private fun mapPlaces(places: AutocompleteResult.Places): List<BasePlacesUiModel> {
        val results = mutableListOf<BasePlacesUiModel>()

        places.data.forEach { autocomplete ->
            val type = autocomplete.type.parseType()

            // Header text is looked up from the type's string resource id, not taken from the
            // response.
            val category = listOf(
                CategoryUiModel(stringProvider.getString(type.id))
            )

            val items = autocomplete.items.map { item ->
                DetailUiModel(
                    modelType = DETAILS_SEARCH_ID,
                    dataId = item.id,
                    destinationType = type.toDestinationType(),
                    excursionSearchType = "selected_location",
                    title = item.title,
                    hint = item.hint
                )
            }

            results += category + items
        }

        return results
    }

    /**
     * Same layout as mapPlaces, but the header uses typeTitle from the data and each row's search
     * type comes from toAnalyticsKey.
     */
    private fun mapPopularPlaces(
        popularPlaces: AutocompleteResult.PopularPlaces
    ): List<BasePlacesUiModel> {
        val results = mutableListOf<BasePlacesUiModel>()

        popularPlaces.data.forEach { autocomplete ->
            val type = autocomplete.type.parseType()

            val category = listOf(
                CategoryUiModel(autocomplete.typeTitle)
            )

            val items = autocomplete.items.map { item ->
                DetailUiModel(
                    modelType = DETAILS_SEARCH_ID,
                    dataId = item.id,
                    destinationType = type.toDestinationType(),
                    excursionSearchType = type.toAnalyticsKey(),
                    title = item.title,
                    hint = item.hint
                )
            }

            results += category + items
        }

        return results
    }

    private fun AutocompleteType.toDestinationType(): DestinationType {
        return when (this) {
            AutocompleteType.CITIES -> DestinationType.CITY
            AutocompleteType.VENUES -> DestinationType.VENUE
            AutocompleteType.EXCURSIONS -> DestinationType.EXCURSION
        }
    }

    private fun AutocompleteType.toAnalyticsKey(): String {
        return when (this) {
            AutocompleteType.CITIES -> "popular_destination"
            AutocompleteType.VENUES -> "popular_attraction"
            AutocompleteType.EXCURSIONS -> "hot_right_now"
        }
    }

    /**
     * Compares the value with each enum name through equalsIgnoreCase in CITIES, VENUES,
     * EXCURSIONS order; a value matching none throws IllegalArgumentException, which escapes map
     * and fails the whole result.
     */
    private fun String.parseType(): AutocompleteType {
        return when {
            equalsIgnoreCase(AutocompleteType.CITIES.name) -> AutocompleteType.CITIES
            equalsIgnoreCase(AutocompleteType.VENUES.name) -> AutocompleteType.VENUES
            equalsIgnoreCase(AutocompleteType.EXCURSIONS.name) -> AutocompleteType.EXCURSIONS
            else -> throw IllegalArgumentException("Invalid Autocomplete type.")
        }
    }

    private companion object {
        /**
         * Model type code stamped on every detail row built by both list builders.
         */
        private const val DETAILS_SEARCH_ID = 11
    }
}
