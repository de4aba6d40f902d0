/*
 * Lets the results list react when paging reaches the end of its data.
 */
package com.valraren.tda.components.search.results.list.pagination

interface PaginationCallBack {

    fun onBoundaryReached(isZeroItemsLoaded: Boolean)
}
