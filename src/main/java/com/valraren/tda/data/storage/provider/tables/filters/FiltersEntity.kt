package com.valraren.tda.data.storage.provider.tables.filters

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.valraren.tda.data.storage.provider.tables.filters.models.FiltersDb
import com.valraren.tda.data.storage.provider.tables.search.holiday.converters.StringListConverter
import com.valraren.tda.data.storage.provider.tables.search.results.converters.FiltersDbConverter

/**
 * One row of filters per search type (holidays are type 0, excursion lists use their
 * ExcursionType): the filters shown, the unfiltered set they fall back to, and the selected
 * "key|value1,value2" params.
 */
@Entity(tableName = "filters")
@TypeConverters(FiltersDbConverter::class, StringListConverter::class)
data class FiltersEntity(
    @ColumnInfo(name = "filters_container")
    val filters: FiltersDb = FiltersDb(),
    @ColumnInfo(name = "fallback_filters")
    val fallbackFilters: FiltersDb? = null,
    @ColumnInfo(name = "selected_filters")
    val selectedFilters: List<String> = emptyList(),
    @PrimaryKey
    @ColumnInfo(name = "type")
    val type: Int
)
