/*
 * Converts stored "more" tab items into the booking-layer item type that has the same simple name.
 */
package com.valraren.tda.components.search.more.mapper

import com.valraren.tda.data.storage.provider.tables.search.tabs.models.SearchTabsMoreItem

object MoreTabEntityMapper {
    /**
     * Fields are passed by position in icon, title, subtitle, target order, and the list keeps its
     * order and length.
     */
    fun map(tabs: List<SearchTabsMoreItem>): List<com.valraren.tda.components.bookholiday.model.SearchTabsMoreItem> = tabs.map { tab: SearchTabsMoreItem ->
        com.valraren.tda.components.bookholiday.model.SearchTabsMoreItem(
            tab.icon,
            tab.title,
            tab.subtitle,
            tab.target
        )
    }
}
