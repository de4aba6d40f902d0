package com.valraren.tda.components.bookholiday.model

/** Provides information about the target tab when clicking on the single item within the more tab.
 *
 * @property icon - The image that represents the item
 * @property title - The text that should be displayed as the item's title
 * @property subtitle - The text that should be displayed under the title, as the item's subtitle
 * @property target - The redirection target, i.e prefix://tab/{TYPE}?params={PARAMS}
 */
data class SearchTabsMoreItem(
    val icon: String,
    val title: String,
    val subtitle: String?,
    val target: String
)
