/*
 * Exposes the location-and-map content of one package and forwards analytics calls. Each emission
 * from the repository's LiveData goes through the mapper, and emptyState is updated as a side
 * effect. Transformations.map only runs while content is observed, so emptyState gets no value
 * until content has an observer.
 */
package com.valraren.tda.components.holidaydetails.locationandmap.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.holidaydetails.analytics.HolidayDetailsAnalytics
import com.valraren.tda.components.holidaydetails.locationandmap.mapper.LocationAndMapMapper
import com.valraren.tda.components.holidaydetails.locationandmap.repository.LocationAndMapRepository
import com.valraren.tda.components.holidaydetails.locationandmap.uimodels.MapUiModel

/**
 * View model
 */
class LocationAndMapViewModel(
    locationAndMapRepository: LocationAndMapRepository,
    private val mapper: LocationAndMapMapper,
    private val holidayDetailsAnalytics: HolidayDetailsAnalytics,
    packageId: String,
) : ViewModel() {

    private val mutableEmptyState = MutableLiveData<Boolean>()
    val emptyState: LiveData<Boolean> = mutableEmptyState

    val content: LiveData<Pair<MapUiModel?, MutableList<BaseViewModel>>> =
        Transformations.map(locationAndMapRepository.getLocationAndMap(packageId)) {
            val mapContentPair = mapper.toContent(it)
            // Only the text list decides emptiness, so stored coordinates with no text blocks
            // still count as empty.
            mutableEmptyState.value = mapContentPair.second.isEmpty()
            mapContentPair
        }

    fun trackExpandedInfo(expandedInfo: String) =
        holidayDetailsAnalytics.trackExpandInfo(expandedInfo)

    fun trackView() =
        holidayDetailsAnalytics.trackLocationScreen()
}
