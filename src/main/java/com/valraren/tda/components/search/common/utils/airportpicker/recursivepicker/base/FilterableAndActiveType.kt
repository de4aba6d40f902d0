/*
 * Tells whether content is active and whether it matches a query.
 */
package com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.base

interface FilterableAndActiveType {
    fun isActive(): Boolean
    fun matchesQuery(query: String): Boolean
}
