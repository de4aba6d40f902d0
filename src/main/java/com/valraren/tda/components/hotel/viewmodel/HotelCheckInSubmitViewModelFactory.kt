/*
 * Builds HotelCheckInSubmitViewModel with a SavedStateHandle tied to the given
 * SavedStateRegistryOwner, so the view model's saved fields live as long as that owner's saved
 * state. The nullable check-in values go through unchanged; when one is null, the view model falls
 * back to the handle. defaultArgs, if given, supplies the handle's initial values.
 */
package com.valraren.tda.components.hotel.viewmodel

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.hotel.analytics.HotelCheckInAnalytics
import com.valraren.tda.components.hotel.repository.HotelCheckInRepository
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.RouteFactory

class HotelCheckInSubmitViewModelFactory(
    private val bookingId: String?,
    private val cmdId: String?,
    private val leadPaxLastName: String?,
    private val arrivalDate: String?,
    private val schedulerProvider: SchedulerProvider,
    private val hotelCheckInRepository: HotelCheckInRepository,
    private val routeFactory: RouteFactory,
    private val stringProvider: StringProvider,
    private val hotelCheckInAnalytics: HotelCheckInAnalytics,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle? = null
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // isAssignableFrom also accepts a request for a supertype such as ViewModel, and returns
        // this class. The unchecked cast to T relies on that check.
        return if (modelClass.isAssignableFrom(HotelCheckInSubmitViewModel::class.java)) {
            // The constructor takes the handle second to last, matching the view model's parameter
            // order rather than this factory's.
            HotelCheckInSubmitViewModel(
                bookingId,
                cmdId,
                leadPaxLastName,
                arrivalDate,
                schedulerProvider,
                hotelCheckInRepository,
                routeFactory,
                stringProvider,
                handle,
                hotelCheckInAnalytics
            ) as T
        } else {
            // Any unrelated requested class fails here instead of producing a wrong instance.
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
