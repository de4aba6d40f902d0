package com.valraren.tda.components.bookholiday.model

/**
 * @property topPanel - A list containing the tabs in the 'top tabs' section
 * @property moreTab - An optional tab containing the items present in the 'More' tab.
 */
data class SearchTabs(
    val topPanel: List<SearchTabsTopPanel> = emptyList(),
    val moreTab: SearchTabsMoreTab? = null
)
