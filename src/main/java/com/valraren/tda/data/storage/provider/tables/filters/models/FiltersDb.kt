package com.valraren.tda.data.storage.provider.tables.filters.models

/**
 * The filters of one search as stored in the filters and holiday_result_form tables (JSON text).
 * The API's filter kinds map to the first three lists; customRange holds the app's own switches
 * (the price per person / total toggle). A list the API left out stays null.
 */
data class FiltersDb(
    var multiSelect: List<MultiSelect>? = null,
    var singleSelect: List<SingleSelect>? = null,
    var freeRange: List<FreeRange>? = null,
    var customRange: List<CustomRange>? = null
) {

    /**
     * The number of filter groups of all four kinds.
     */
    fun countFilters(): Int =
        multiSelect.orEmpty().size + singleSelect.orEmpty().size + freeRange.orEmpty().size + customRange.orEmpty().size

    fun isAllEmptyFilters(): Boolean = countFilters() == 0

    /**
     * True when the user changed anything: a checked item, a single-select choice other than the
     * original default, or a range or switch the user set.
     */
    fun isAnyFilterSelected(): Boolean =
        multiSelect.orEmpty().any { group -> group.items.orEmpty().any { it.checked } } ||
            singleSelect.orEmpty().any { group -> group.items.orEmpty().any { it.default && it.isOriginalDefault == false } } ||
            freeRange.orEmpty().any { it.isFromUser == true } ||
            customRange.orEmpty().any { group -> group.items.orEmpty().any { it.isFromUser } }
}
