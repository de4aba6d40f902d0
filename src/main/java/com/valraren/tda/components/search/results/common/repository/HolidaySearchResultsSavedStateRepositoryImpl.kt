/*
 * Keeps one process-wide copy of the selected holiday id and the map state, tagged with a single
 * shared hash code. Both getters compare the requested hash code with the stored one. On a
 * mismatch they adopt the new code and wipe both values, so asking for either value can also
 * discard the other.
 */
package com.valraren.tda.components.search.results.common.repository

import com.valraren.tda.components.search.results.map.mapui.HolidaySearchMapResultsState

/**
 * The saved state is only valid for the hash code it was saved with
 *
 * When a different hash code is requested, the current saved State is dropped
 * */
object HolidaySearchResultsSavedStateRepositoryImpl : HolidaySearchResultsSavedStateRepository {
    private var mapState: HolidaySearchMapResultsState?= null
    private var selectedHolidayId: Int?= null
    private var savedHashCode: Int?= null

    override fun clearSavedState() {
        savedHashCode= null
        selectedHolidayId= null
    }

    override fun saveSelectedHoliday(selectedHolidayId: Int, hashCode: Int) {
        savedHashCode= hashCode
        this.selectedHolidayId= selectedHolidayId
    }

    /**
     * Example: save id 5 with hash 10, then getSelectedHolidayId(10) returns 5. A call with 11
     * returns null and stores 11, so a later call with 10 also returns null.
     */
    override fun getSelectedHolidayId(hashCode: Int): Int? {
        if (savedHashCode == null || hashCode != savedHashCode) {
            savedHashCode= hashCode
            selectedHolidayId= null
            mapState= null
        }
        return  selectedHolidayId
    }

    override fun getSavedMapState(hashCode: Int): HolidaySearchMapResultsState?{
        if (savedHashCode == null || hashCode != savedHashCode) {
            savedHashCode = hashCode
            mapState = null
            selectedHolidayId = null
        }
        return mapState
    }

    override fun saveMapState(savedMapState: HolidaySearchMapResultsState, hashCode: Int) {
        savedHashCode= hashCode
        mapState= savedMapState
    }
}
