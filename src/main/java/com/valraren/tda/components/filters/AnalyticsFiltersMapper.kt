/*
 * Builds one analytics string from the user's selected filters and price setting.
 * buildFilterParams matches each selected filter string to a default filter model and turns it
 * into a name with a value list, then adds a "price type" entry. joinFilters serializes the
 * resulting map into name:values pairs separated by pipes.
 */
package com.valraren.tda.components.filters

import app.system.joinWith
import com.valraren.tda.components.search.filters.models.BaseFilterModel
import com.valraren.tda.components.search.filters.models.RatingModel
import com.valraren.tda.components.search.filters.models.SliderModel
import com.valraren.tda.components.search.filters.utils.parseTitleForAnalytics
import com.valraren.tda.data.storage.provider.tables.filters.models.CustomRange

class AnalyticsFiltersMapper {

    /**
     * Each entry becomes the key, a colon, then its values joined with commas; entries are joined
     * with a pipe in HashMap iteration order, which is not fixed.
     */
    fun joinFilters(filterMap: Map<String, List<String>>): String = joinWith("|", filterMap.keys.map { key ->
        val entries = filterMap[key].orEmpty()
        "$key:${joinWith(",", entries)}"
    })

    fun buildFilterParams(
        defaultBaseFilterModels: List<BaseFilterModel>,
        selectedFilters: List<String>?,
        customRange: List<CustomRange>?,
        isPerPerson: Boolean,
    ): String {
        val filterMap = hashMapOf<String, List<String>>()
        selectedFilters?.forEach { filter ->
            val args = filter.split("|")
            val filterItemId = args.getOrNull(0)
            val filterSubItemIds = args.getOrNull(1)?.split(',').orEmpty()
            val filterModel = defaultBaseFilterModels.find { it.itemId == filterItemId }
            val filterParam = filterModel?.mapFilterModel(subItemsId = filterSubItemIds)
            if (filterParam != null) {
                // A later filter that maps to the same name overwrites an earlier one.
                filterMap[filterParam.first] = filterParam.second
            }
        }
        // Any non-null range list, even an empty one, adds a price type entry.
        if (customRange != null) {
            val priceType = getPriceType(customRanges = customRange, isPerPerson = isPerPerson)
            filterMap[priceType.first] = priceType.second
        }
        return joinFilters(filterMap)
    }

    private fun getPriceType(
        customRanges: List<CustomRange>?,
        isPerPerson: Boolean,
    ): Pair<String, List<String>> {
        val priceType = if (customRanges.isNullOrEmpty()) {
            if (isPerPerson) {
                ANALYTICS_PRICE_PER_PERSON
            } else {
                ANALYTICS_TOTAL_PRICE
            }
        } else {
            // Only the first item of the first range decides; a missing value counts as total
            // price.
            val value = customRanges.firstOrNull()?.items?.firstOrNull()?.value ?: false
            if (value) {
                ANALYTICS_PRICE_PER_PERSON
            } else {
                ANALYTICS_TOTAL_PRICE
            }
        }

        return "price type" to listOf(priceType)
    }

    /**
     * Slider and rating models supply their own pair; if the type code matches but the class does
     * not, the result is null and the filter is skipped.
     */
    private fun BaseFilterModel.mapFilterModel(subItemsId: List<String>): Pair<String, List<String>>? = when (modelType) {
        FILTERS_TYPE_SLIDER -> {
            val model = this as? SliderModel
            model?.parseTitleForAnalytics()
        }
        FILTERS_TYPE_RATING -> {
            val model = this as? RatingModel
            model?.parseTitleForAnalytics()
        }
        else -> title.orEmpty() to subItemsId
    }

    companion object {
        private const val ANALYTICS_PRICE_PER_PERSON = "price_per_person"
        private const val ANALYTICS_TOTAL_PRICE = "total_price"
        private const val FILTERS_TYPE_SLIDER = 1
        private const val FILTERS_TYPE_RATING = 3
    }

}
