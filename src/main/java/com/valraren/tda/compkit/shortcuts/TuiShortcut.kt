/*
 * Lists the app shortcuts that ShortcutsHelper publishes. Each entry gives its labels, icon and
 * the module string used as the host of its deep link. needBooking marks entries dropped when no
 * booking is selected.
 */
package com.valraren.tda.compkit.shortcuts

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.valraren.tda.R

/**
 * The entry name becomes the shortcut id, so renaming an entry changes the id the launcher sees.
 * Entries are published in declaration order.
 */
enum class TuiShortcut(
    @StringRes val longNameRes: Int,
    @StringRes val shortNameRes: Int,
    @DrawableRes val iconRes: Int,
    @StringRes val fragmentIdentifierId: Int,
    val needBooking: Boolean
) {
    SEARCH(
        R.string.android_shortcut_search,
        R.string.android_shortcut_search_short,
        R.drawable.ic_shortcut_search,
        R.string.module_config_name_book_holiday_tab,
        false
    ),
    HIGHLIGHTS(
        R.string.android_shortcut_highlights,
        R.string.android_shortcut_highlights_short,
        R.drawable.ic_shortcut_highlights,
        R.string.module_config_name_home,
        false
    ),
    /**
     * Both entries from here on need a booking. With no booking or an empty one, only SEARCH and
     * HIGHLIGHTS remain.
     */
    TRIPS_DASHBOARD(
        R.string.android_shortcut_trips_dashboard,
        R.string.android_shortcut_trips_dashboard_short,
        R.drawable.ic_shortcut_trips,
        R.string.module_config_name_trips_tab_root,
        true
    ),
    ITINERARY(
        R.string.android_shortcut_trips_itinerary,
        R.string.android_shortcut_trips_itinerary_short,
        R.drawable.ic_shortcut_itinerary,
        R.string.module_config_name_holiday_itinerary,
        true
    ),
}
