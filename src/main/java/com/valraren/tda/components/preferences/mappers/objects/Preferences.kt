package com.valraren.tda.components.preferences.mappers.objects

/**
 * Holds the header and its categories. An empty category list still gives one row.
 */
data class Preferences(
    val header: HeaderItem,
    val categories: List<Category>
) {
    // one row for the header plus one per category
    val itemCount: Int
        get() = categories.size + 1
}
