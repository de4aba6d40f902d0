/*
 * Maps a destination category's string name to its icon, header text and hours icon resources.
 * Each lookup scans the constants for an exact, case-sensitive match on categoryName, and each
 * falls back differently when nothing matches.
 */
package com.valraren.tda.components.destinationcontent.mappers

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.valraren.tda.R

enum class DestinationCategoryTypes(
    val categoryName: String,
    @DrawableRes val iconId: Int,
    @StringRes val headerText: Int,
    @DrawableRes val hoursIcon: Int
) {
    BEST_BEACHES(
        "best_beaches",
        R.drawable.water,
        R.string.destination_content_best_beaches,
        R.drawable.ic_clock
    ),

    SHOPPING(
        "shopping",
        R.drawable.shopping_bag,
        R.string.destination_content_shopping,
        R.drawable.ic_clock
    ),

    NIGHTLIFE(
        "nightlife",
        R.drawable.champagne,
        R.string.destination_content_nightlife,
        R.drawable.ic_clock
    ),

    TRENDS_AND_EVENTS(
        "trends_and_events",
        R.drawable.calendar,
        R.string.destination_content_trends_and_events,
        R.drawable.ic_clock
    ),

    FOOD_AND_BEVERAGE(
        "food_and_beverage",
        R.drawable.eat,
        R.string.destination_content_food_and_drink,
        R.drawable.eat
    ),

    /**
     * The lookup key for this entry is "local_touch", not the constant's name, so callers must
     * pass that string.
     */
    DO_IT_LIKE_A_LOCAL(
        "local_touch",
        R.drawable.location_pin_map,
        R.string.destination_content_do_it_like_local,
        R.drawable.ic_clock
    ),

    /**
     * These two entries carry -1 instead of drawables, so a match on them yields -1 from iconIdFor
     * and hoursIconFor rather than null or the clock fallback.
     */
    INTERESTS(
        "interests",
        -1,
        R.string.destination_content_sites_of_interest,
        -1
    ),

    ENTRY_REQUIREMENTS(
        "entry_requirements",
        -1,
        R.string.destination_content_travel_advice,
        -1
    );

    companion object {
        /**
         * An unmatched name, such as "Shopping" with a capital S, yields the destination guides
         * title string.
         */
        fun headerTextFor(
            value: String
        ): Int = values()
            .firstOrNull { categoryType -> categoryType.categoryName == value }
            ?.headerText
            ?: R.string.menu_label_destination_guides_title

        /**
         * Returns null only for an unmatched name; for example, "interests" gives -1 and "unknown"
         * gives null.
         */
        fun iconIdFor(
            value: String
        ): Int? = values()
            .firstOrNull { categoryType -> categoryType.categoryName == value }
            ?.iconId

        fun hoursIconFor(
            value: String
        ): Int = values()
            .firstOrNull { categoryType -> categoryType.categoryName == value }
            ?.hoursIcon
            ?: R.drawable.ic_clock
    }
}
