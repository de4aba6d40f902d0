package com.valraren.tda.data.storage.provider.tables.filters.models

/**
 * One check box of a MultiSelect group.
 */
data class ItemFilter(
    var id: String? = null,
    var title: String? = null,
    var checked: Boolean = false
)
