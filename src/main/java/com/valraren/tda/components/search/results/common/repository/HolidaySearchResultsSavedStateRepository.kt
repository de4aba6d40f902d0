/*
 * Contract for keeping the selected holiday id and the map state of the search results, each read
 * and written together with a caller-supplied hash code.
 */
package com.valraren.tda.components.search.results.common.repository

import com.valraren.tda.components.search.results.map.mapui.HolidaySearchMapResultsState

interface HolidaySearchResultsSavedStateRepository {
    fun clearSavedState()
    fun saveSelectedHoliday(selectedHolidayPackageId: Int, hashCode: Int)
    fun getSelectedHolidayId(hashCode: Int): Int?
    fun getSavedMapState(hashCode: Int): HolidaySearchMapResultsState?
    fun saveMapState(savedMapState: HolidaySearchMapResultsState, hashCode: Int)
}
