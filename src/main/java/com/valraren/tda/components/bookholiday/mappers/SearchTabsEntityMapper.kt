package com.valraren.tda.components.bookholiday.mappers

import com.valraren.network.models.response.search.tabs.SearchTabsResponse
import com.valraren.tda.components.bookholiday.model.SearchTabs
import com.valraren.tda.components.bookholiday.model.SearchTabsMoreItem
import com.valraren.tda.components.bookholiday.model.SearchTabsMoreTab
import com.valraren.tda.components.bookholiday.model.SearchTabsTopPanel
import com.valraren.tda.data.storage.provider.tables.search.tabs.SearchTabsEntity
import com.valraren.tda.data.storage.provider.tables.search.tabs.models.SearchTabs as SearchTabsDb
import com.valraren.tda.data.storage.provider.tables.search.tabs.models.SearchTabsMoreItem as SearchTabsMoreItemDb
import com.valraren.tda.data.storage.provider.tables.search.tabs.models.SearchTabsMoreTab as SearchTabsMoreTabDb
import com.valraren.tda.data.storage.provider.tables.search.tabs.models.SearchTabsTopPanel as SearchTabsTopPanelDb

/**
 * Mapping extensions between network responses, database entities and domain models
 */
object SearchTabsEntityMapper {
    /**
     * Stored more tab to domain; null stays null and item order is kept.
     */
    fun SearchTabsMoreTabDb?.toDomainMoreTab(): SearchTabsMoreTab? =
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
     * Response more tab to its database form; null stays null, so a response without a more tab is
     * stored without one.
     */
    fun com.valraren.network.models.response.search.tabs.inner.SearchTabsMoreTab?.toEntityMoreTab():
            SearchTabsMoreTabDb? =
        this?.let {
            SearchTabsMoreTabDb(
                icon = it.icon,
                title = it.title,
                items = it.items.map { item ->
                    SearchTabsMoreItemDb(
                        icon = item.icon,
                        title = item.title,
                        subtitle = item.subtitle,
                        target = item.target
                    )
                }
            )
        }

    /**
     * Only the panel and more-tab data are converted here; the country code is added by
     * toSearchTabsEntity.
     */
    fun SearchTabsResponse.toEntitySearchTabs(): SearchTabsDb =
        SearchTabsDb(
            topPanel = this.topPanel.toEntityTopPanels(),
            moreTab = this.moreTab.toEntityMoreTab()
        )

    /**
     * Private because it is only reached through toEntitySearchTabs.
     */
    private fun List<com.valraren.network.models.response.search.tabs.inner.SearchTabsTopPanel>.toEntityTopPanels() = this.map {
        SearchTabsTopPanelDb(
            icon = it.icon,
            title = it.title,
            subtitle = it.subtitle,
            target = it.target,
            isDefault = it.isDefault,
            disclaimer = it.disclaimer
        )
    }

    /**
     * One domain panel per stored panel, in the same order.
     */
    fun List<SearchTabsTopPanelDb>.toDomainTopPanels() = this.map {
        SearchTabsTopPanel(
            icon = it.icon,
            title = it.title,
            subtitle = it.subtitle,
            target = it.target,
            isDefault = it.isDefault,
            disclaimer = it.disclaimer
        )
    }

    /**
     * Reverses toEntitySearchTabs for the fields both shapes share.
     */
    fun SearchTabsDb.toDomainSearchTabs(): SearchTabs = SearchTabs(
        topPanel = this.topPanel.toDomainTopPanels(),
        moreTab = this.moreTab.toDomainMoreTab()
    )

    /**
     * The given country is stored unchanged next to the converted tabs; it is not validated here.
     */
    fun SearchTabsResponse.toSearchTabsEntity(country: String): SearchTabsEntity =
        SearchTabsEntity(
            searchTabs = this.toEntitySearchTabs(),
            countryCode = country
        )
}
