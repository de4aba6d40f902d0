package com.valraren.tda.components.bookholiday.model

/**
 * Provides information about each individual tab in the 'top tabs' section of the search screen.
 *
 * @property icon - The image that represents the item
 * @property title - The text that should be displayed as the tabs title
 * @property subtitle - The text that should be displayed under the title, as the tabs subtitle
 * @property target - The redirection target, i.e prefix://tab/{TYPE}?params={PARAMS}
 * @property isDefault - whether the current tab is the default one
 * @property disclaimer - the disclaimer to show for the current tab, if any
 */
data class SearchTabsTopPanel(
    val icon: String,
    val title: String,
    val subtitle: String?,
    val target: String,
    val isDefault: Boolean,
    val disclaimer: String? = null
)
