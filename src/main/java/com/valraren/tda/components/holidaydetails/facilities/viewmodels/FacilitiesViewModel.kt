/*
 * Backs the facilities screen: items maps the repository's LiveData for the fixed packageId
 * through FacilitiesMapper, and both tracking methods forward to HolidayDetailsAnalytics.
 */
package com.valraren.tda.components.holidaydetails.facilities.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.holidaydetails.analytics.HolidayDetailsAnalytics
import com.valraren.tda.components.holidaydetails.facilities.mappers.FacilitiesMapper
import com.valraren.tda.components.holidaydetails.facilities.repository.FacilitiesRepository

class FacilitiesViewModel(
        private val facilitiesRepository: FacilitiesRepository,
        private val mapper: FacilitiesMapper,
        private val holidayDetailsAnalytics: HolidayDetailsAnalytics,
        private val packageId: String
) : ViewModel() {

    private val _emptyState = MutableLiveData<Boolean>()
    val emptyState: LiveData<Boolean>
        get() = _emptyState

    /**
     * Transformations.map runs the mapping only while items has an active observer. emptyState is
     * set as a side effect inside that mapping, so it stays unset until items is observed.
     */
    val items: LiveData<List<BaseViewModel>> =
            Transformations.map(facilitiesRepository.getFacilities(packageId)) { entity ->
                val viewModels = mapper.mapToViewModels(entity)
                _emptyState.value = viewModels.isEmpty()
                viewModels
            }

    /**
     * Only expansions are reported, and collapsing an item sends no event.
     */
    fun trackExpandedInfo(expandedInfo: String, isExpanded: Boolean) {
        if (isExpanded) {
            holidayDetailsAnalytics.trackExpandInfo(expandedInfo)
        }
    }


    fun trackViewed() {
        holidayDetailsAnalytics.trackFacilitiesScreen()
    }
}
