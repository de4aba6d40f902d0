/*
 * One sorting choice for excursion lists, with an optional default flag.
 */
package com.valraren.tda.components.excursions.repository.data

data class ExcursionSortingOption(
    val id: String = "",
    val name: String = "",
    val default: Boolean = false
)
