/*
 * Binds the generic object converter to the SearchTabs type for the entity's column.
 */
package com.valraren.tda.data.storage.provider.tables.search.tabs.converters

import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter
import com.valraren.tda.data.storage.provider.tables.search.tabs.models.SearchTabs

/**
 * This class implements a searchTabs converter.
 */
class SearchTabsConverter : BaseObjectConverter<SearchTabs>() {

    /**
     * Tells the base converter which class to produce.
     */
    override fun clazz(): Class<SearchTabs> {
        return SearchTabs::class.java
    }
}
