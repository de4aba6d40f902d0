package com.valraren.tda.components.bookholiday.model

/**
 * @property icon - The image that represents the icon
 * @property title - The text that should be displayed as the tab's title
 * @property items - The items of the tab, each with its information and target
 */
data class SearchTabsMoreTab(
    val icon: String,
    val title: String,
    val items: List<SearchTabsMoreItem>
)
