/*
 * Builds FacilitiesViewModel for the ViewModel provider, handing it the repository, mapper,
 * analytics and package id captured when the factory was created.
 */
package com.valraren.tda.components.holidaydetails.facilities.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.components.holidaydetails.analytics.HolidayDetailsAnalytics
import com.valraren.tda.components.holidaydetails.facilities.mappers.FacilitiesMapper
import com.valraren.tda.components.holidaydetails.facilities.repository.FacilitiesRepository

class FacilitiesViewModelFactory(
        private val facilitiesRepository: FacilitiesRepository,
        private val mapper: FacilitiesMapper,
        private val holidayDetailsAnalytics: HolidayDetailsAnalytics,
        private val packageId: String
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any class that FacilitiesViewModel can be assigned to gets a new instance through an
        // unchecked cast. Every other class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(FacilitiesViewModel::class.java)) {
            return FacilitiesViewModel(
                    facilitiesRepository,
                    mapper,
                    holidayDetailsAnalytics,
                    packageId
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
