package com.valraren.tda.data.storage.provider.tables.filters.models

/**
 * A check box filter group.
 */
data class MultiSelect(
    var id: String? = null,
    var title: String? = null,
    var items: List<ItemFilter>? = null,
    var template: Template? = null,
    var order: Int? = null
)
