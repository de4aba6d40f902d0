/*
 * Helpers that build the analytics filter string from a stored filters entity and that merge new
 * filter data into an entity. Both accept a null entity: analytics then works from empty data, and
 * merging creates a fresh entity.
 */
package com.valraren.tda.components.search.filters.utils

import com.valraren.tda.components.filters.AnalyticsFiltersMapper
import com.valraren.tda.components.search.filters.mappers.ResultFiltersMapper
import com.valraren.tda.components.search.filters.models.BaseFilterModel
import com.valraren.tda.data.storage.provider.tables.filters.FiltersEntity
import com.valraren.tda.data.storage.provider.tables.filters.models.FiltersDb

/**
 * With a null entity, the mapper gets an empty model list and null for both selected filters and
 * the custom range.
 */
internal fun FiltersEntity?.buildAnalyticsFilters(
    analyticsFiltersMapper: AnalyticsFiltersMapper,
    resultsFilterMapper: ResultFiltersMapper,
    isPerPerson: Boolean
): String = analyticsFiltersMapper.buildFilterParams(
    defaultBaseFilterModels = this?.filters.getFilterModels(resultsFilterMapper),
    selectedFilters = this?.selectedFilters,
    customRange = this?.filters?.customRange,
    isPerPerson
)

/**
 * An existing entity keeps its other fields and gets only new filters and selected filters. type
 * is used only when no entity exists, and the new entity's second field is then null.
 */
internal fun FiltersEntity?.mergeFilters(
    type: Int,
    filters: FiltersDb,
    selectedFilters: List<String>
): FiltersEntity {
    return this?.copy(
        filters = filters,
        selectedFilters = selectedFilters
    ) ?: FiltersEntity(filters, null, selectedFilters, type)
}

/**
 * Maps stored filters to their model list. Null yields an empty list, so callers never have to
 * handle null.
 */
private fun FiltersDb?.getFilterModels(
    resultsFilterMapper: ResultFiltersMapper
): List<BaseFilterModel> = if (this != null) {
    resultsFilterMapper.toFiltersModel(this).filtersList
} else {
    listOf()
}
