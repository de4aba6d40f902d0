package com.valraren.tda.components.search.results.list.util

import com.valraren.tda.R
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.storage.provider.tables.filters.FiltersEntity

class HolidaySearchResultPriceTypeHelper(
    private val stringProvider: StringProvider,
) {

    /**
     * @return true if the selected item of the first custom range is "per person",
     * *null* if there are no such items.
     */
    fun isPricePerPerson(filtersEntity: FiltersEntity): Boolean? {
        // If no item has value true, find yields null and the comparison gives false, not null.
        // Only a missing first range or a missing items list gives null.
        return filtersEntity
            .filters
            .customRange
            ?.getOrNull(0)
            ?.items
            ?.let { items ->
                items.find { it.value }
                    ?.title == stringProvider.getString(R.string.search_results_price_toggle_per_person)
            }
    }

}
