/*
 * Creates HotelCheckInViewModel for a ViewModelProvider from dependencies held by this factory. No
 * saved-state handle is involved, so the view model keeps nothing across process recreation
 * through this factory.
 */
package com.valraren.tda.components.hotel.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.hotel.analytics.HotelCheckInAnalytics
import com.valraren.tda.components.hotel.mapper.HotelCheckInMapper
import com.valraren.tda.components.hotel.repository.HotelCheckInRepository
import com.valraren.tda.core.routes.factory.IRouteFactoryUtils
import com.valraren.tda.core.routes.factory.RouteFactory

class HotelCheckInViewModelFactory(
    private val schedulerProvider: SchedulerProvider,
    private val hotelCheckInRepository: HotelCheckInRepository,
    private val hotelCheckInMapper: HotelCheckInMapper,
    private val routeFactory: RouteFactory,
    private val routeFactoryUtils: IRouteFactoryUtils,
    private val hotelCheckInAnalytics: HotelCheckInAnalytics
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype such as ViewModel. The unchecked
        // cast to T relies on that check.
        return if (modelClass.isAssignableFrom(HotelCheckInViewModel::class.java)) {
            // The arguments follow the view model's constructor order, in which the route utils
            // come last, not this factory's order.
            HotelCheckInViewModel(
                schedulerProvider,
                hotelCheckInRepository,
                hotelCheckInMapper,
                routeFactory,
                hotelCheckInAnalytics,
                routeFactoryUtils
            ) as T
        } else {
            // Any other requested class is rejected with its name in the message.
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
