/*
 * Room entity that stores a results form's sort options, selected filter strings, and applied and
 * temporary filter sets in the holiday_result_form table.
 */
package com.valraren.tda.data.storage.provider.tables.search.results

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.TypeConverters
import com.valraren.network.models.response.common.sort.SortOption
import com.valraren.tda.data.storage.provider.tables.filters.models.FiltersDb
import com.valraren.tda.data.storage.provider.tables.search.results.converters.FiltersDbConverter
import com.valraren.tda.data.storage.provider.tables.search.results.converters.SortingOptionsListConverter

/**
 * The unique index on hash_id allows at most one row for each hash_id value.
 */
@Entity(
    tableName = "holiday_result_form",
    indices = [Index(value = ["hash_id"], unique = true)]
)
/**
 * SortingOptionsListConverter handles the sort option list, and FiltersDbConverter handles both
 * FiltersDb columns.
 */
@TypeConverters(SortingOptionsListConverter::class, FiltersDbConverter::class)
data class HolidayResultFormEntity(
    @ColumnInfo(name = "sort_options")
    var sortingOptions: List<SortOption>? = null,
    @ColumnInfo(name = "filter_query")
    var selectedFilters: List<String>? = null,
    @ColumnInfo(name = "applied_filters")
    var appliedFilters: FiltersDb = FiltersDb(),
    @ColumnInfo(name = "temp_filters")
    var tempFilters: FiltersDb = FiltersDb()
) {

    /**
     * Room ignores this no-argument constructor and builds rows through the primary one; this one
     * gives null lists and two new default FiltersDb objects.
     */
    @Ignore
    constructor() : this(null, null, FiltersDb(), FiltersDb())

    companion object {}

    // Currently a no-op.
    fun setSortIndex(index: Int) {
    }

    // Currently a no-op.
    @Suppress("EmptyFunctionBlock")
    fun setFilterIndex(index: Int) {
    }
}
