/*
 * Wraps all filter entries as one list of BaseFilterModel, which is empty by default.
 */
package com.valraren.tda.components.search.filters.models

data class FiltersModel(
    val filtersList: List<BaseFilterModel> = listOf()
)
