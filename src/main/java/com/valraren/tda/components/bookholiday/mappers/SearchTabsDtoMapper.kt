/*
 * Converts a search tabs network response into domain models, copying each field as is.
 * mapSearchTabs is the entry point: it maps every top panel in list order and maps the optional
 * more tab.
 */
package com.valraren.tda.components.bookholiday.mappers

import com.valraren.network.models.response.search.tabs.SearchTabsResponse
import com.valraren.network.models.response.search.tabs.inner.SearchTabsTopPanel
import com.valraren.tda.components.bookholiday.model.SearchTabs
import com.valraren.tda.components.bookholiday.model.SearchTabsMoreItem
import com.valraren.tda.components.bookholiday.model.SearchTabsMoreTab

/**
 * Mapping extension for network responses (DTOs) to domains models
 */
object SearchTabsDtoMapper {
    /**
     * A null more tab stays null; its items are copied one by one in their original order.
     */
    fun com.valraren.network.models.response.search.tabs.inner.SearchTabsMoreTab?.mapMoreTab(): SearchTabsMoreTab? =
        this?.let {
            SearchTabsMoreTab(
                icon = it.icon,
                title = it.title,
                items = it.items.map { item ->
                    SearchTabsMoreItem(
                        icon = item.icon,
                        title = item.title,
                        subtitle = item.subtitle,
                        target = item.target
                    )
                }
            )
        }

    /**
     * Produces one domain panel per response panel, keeping order and the isDefault flag
     * unchanged.
     */
    fun List<SearchTabsTopPanel>.mapTopPanels() = this.map {
        com.valraren.tda.components.bookholiday.model.SearchTabsTopPanel(
            icon = it.icon,
            title = it.title,
            subtitle = it.subtitle,
            target = it.target,
            isDefault = it.isDefault,
            disclaimer = it.disclaimer
        )
    }

    fun SearchTabsResponse.mapSearchTabs(): SearchTabs = SearchTabs(
        topPanel = this.topPanel.mapTopPanels(),
        moreTab = this.moreTab.mapMoreTab()
    )
}
