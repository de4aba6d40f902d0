/*
 * Builds LocationAndMapViewModel from the repository, mapper, analytics and package id passed in,
 * so ViewModelProvider can create a view model that takes constructor arguments.
 */
package com.valraren.tda.components.holidaydetails.locationandmap.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.components.holidaydetails.analytics.HolidayDetailsAnalytics
import com.valraren.tda.components.holidaydetails.locationandmap.mapper.LocationAndMapMapper
import com.valraren.tda.components.holidaydetails.locationandmap.repository.LocationAndMapRepository

/**
 * View model factory
 */
class LocationAndMapViewModelFactory(
    private val locationAndMapRepository: LocationAndMapRepository,
    private val locationAndMapMapper: LocationAndMapMapper,
    private val holidayDetailsAnalytics: HolidayDetailsAnalytics,
    private val packageId: String
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(LocationAndMapViewModel::class.java)) {
            // The class check above ensures the requested type can hold a LocationAndMapViewModel,
            // which makes this cast hold.
            LocationAndMapViewModel(locationAndMapRepository, locationAndMapMapper, holidayDetailsAnalytics, packageId) as T
        } else {
            // Any other requested class fails with an exception that names it.
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
