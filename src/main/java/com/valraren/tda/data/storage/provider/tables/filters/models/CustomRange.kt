package com.valraren.tda.data.storage.provider.tables.filters.models

/**
 * A group of switches the app adds itself (the price per person / total toggle).
 */
data class CustomRange(
    var id: String? = null,
    var title: String? = null,
    var items: List<CustomRangeItem>? = null,
    var template: Template? = null,
    var order: Int? = null
)
