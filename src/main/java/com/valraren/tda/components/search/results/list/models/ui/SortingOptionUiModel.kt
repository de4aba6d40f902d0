/*
 * One sort choice: its id, shown name and whether it is selected.
 */
package com.valraren.tda.components.search.results.list.models.ui

data class SortingOptionUiModel(
    val id: String,
    val name: String,
    val isSelected: Boolean
)
