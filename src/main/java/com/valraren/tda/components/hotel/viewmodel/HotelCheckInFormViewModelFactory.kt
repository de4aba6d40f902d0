/*
 * Creates HotelCheckInFormViewModel from the ids and dependencies given to the factory, plus the
 * SavedStateHandle that the base class takes from the owner's saved-state registry. That handle is
 * what lets the view model fall back on stored ids when it is recreated.
 */
package com.valraren.tda.components.hotel.viewmodel

import android.os.Bundle

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.hotel.analytics.HotelCheckInAnalytics
import com.valraren.tda.components.hotel.mapper.HotelCheckInFormMapper
import com.valraren.tda.components.hotel.repository.HotelCheckInRepository

import app.util.date.DateHelper

class HotelCheckInFormViewModelFactory(
    private val paxId: String?,
    private val cmdId: String?,
    private val bookingId: String?,
    private val schedulerProvider: SchedulerProvider,
    private val hotelCheckInRepository: HotelCheckInRepository,
    private val hotelCheckInFormMapper: HotelCheckInFormMapper,
    private val hotelCheckInAnalytics: HotelCheckInAnalytics,
    private val dateUtils: DateHelper,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle? = null
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * The cast is unchecked because T is erased at run time; the isAssignableFrom test below is
     * what makes it hold.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        if (modelClass.isAssignableFrom(HotelCheckInFormViewModel::class.java)) {
            return HotelCheckInFormViewModel(
                paxId,
                cmdId,
                bookingId,
                schedulerProvider,
                hotelCheckInRepository,
                hotelCheckInFormMapper,
                hotelCheckInAnalytics,
                handle,
                dateUtils
            ) as T
        }
        // Any other requested class is rejected, so this factory serves only one view model type.
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
