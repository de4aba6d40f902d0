package com.valraren.tda.data.storage.provider.tables.filters.models

/**
 * One switch of a CustomRange: its value, whether the user set it, and its configured default.
 */
data class CustomRangeItem(
    var id: String? = null,
    var title: String? = null,
    var value: Boolean = false,
    var isFromUser: Boolean = false,
    var isOriginalDefault: Boolean = false
)
