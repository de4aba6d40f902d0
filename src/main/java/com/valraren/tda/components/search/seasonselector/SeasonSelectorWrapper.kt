package com.valraren.tda.components.search.seasonselector

import com.valraren.tda.data.storage.provider.tables.search.seasonselector.SeasonSelectorEntity

/**
 * Wraps a season selector entity that may be absent.
 */
data class SeasonSelectorWrapper(
    val entity: SeasonSelectorEntity? = null
)
