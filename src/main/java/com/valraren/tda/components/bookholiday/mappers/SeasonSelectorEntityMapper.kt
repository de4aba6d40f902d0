/*
 * Turns the top-panel search tabs into season selector entities, keeping only tabs that carry a
 * season selector. Each entity's config is the tab target with the app scheme and query removed,
 * via stripAppScheme.
 */
package com.valraren.tda.components.bookholiday.mappers

import com.valraren.network.models.response.search.tabs.inner.SearchTabsTopPanel
import com.valraren.tda.R
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.storage.provider.tables.search.seasonselector.SeasonSelectorEntity

class SeasonSelectorEntityMapper(
    private val stringProvider: StringProvider
) {
    fun mapToEntities(response: List<SearchTabsTopPanel>): List<SeasonSelectorEntity> {
        val inboxEntities = arrayListOf<SeasonSelectorEntity?>()
        response.forEach {
            val entity = it.seasonSelector?.let { seasonSelector ->
                SeasonSelectorEntity(
                    config = stripAppScheme(it.target),
                    key = seasonSelector.key,
                    text = seasonSelector.text,
                    selected = seasonSelector.selected
                )
            }
            inboxEntities.add(entity)
        }
        // Tabs without a season selector add null above; dropping them here keeps the other tabs
        // in their original order.
        return inboxEntities.filterNotNull()
    }

    fun stripAppScheme(target: String): String {
        // For "<scheme>://tab/hotel?params=x" this gives "tab/hotel". If the scheme prefix is
        // absent, substringAfter keeps the whole target, so only the query is cut.
        return target.substringAfter("${stringProvider.getString(R.string.app_config_scheme)}://")
            .substringBefore("?")
    }
}
