package com.valraren.tda.data.storage.provider.tables.filters.models

/**
 * A radio button filter group; the chosen item has default set.
 */
data class SingleSelect(
    var id: String? = null,
    var title: String? = null,
    var items: List<SingleSelectItem>? = null,
    var template: Template? = null,
    var order: Int? = null
)
