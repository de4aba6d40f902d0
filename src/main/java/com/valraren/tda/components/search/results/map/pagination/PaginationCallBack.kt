/*
 * Receives whether the map results loaded with zero items.
 */
package com.valraren.tda.components.search.results.map.pagination

internal interface PaginationCallBack {
    fun onEmptyStateChanged(isZeroItemsLoaded: Boolean)
}
