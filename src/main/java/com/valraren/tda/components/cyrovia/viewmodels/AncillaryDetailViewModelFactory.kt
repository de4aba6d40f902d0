/*
 * Builds AncillaryDetailViewModel by hand, since its constructor takes arguments that
 * ViewModelProvider cannot supply on its own. Each dependency comes from a module provider or a
 * new instance, and reservationCode is forwarded unchanged.
 */
package com.valraren.tda.components.cyrovia.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.util.date.DateUtilsHolder
import com.valraren.tda.compkit.base.schedulers.AppSchedulerProvider
import com.valraren.tda.components.cyrovia.CyroviaModule
import com.valraren.tda.components.cyrovia.interactor.CyroviaDetailInteractor
import com.valraren.tda.components.cyrovia.mappers.CyroviaDetailMapper
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.di.route.IabModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.data.auth.BookingProviderModule
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper

class AncillaryDetailViewModelFactory(
    private val reservationCode: String?
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(AncillaryDetailViewModel::class.java)) {
            // CyroviaModule supplies both the repository for the interactor and the analytics
            // object.
            val module = CyroviaModule
            // The unchecked cast holds because modelClass was just checked to be
            // AncillaryDetailViewModel or a supertype of it.
            return AncillaryDetailViewModel(
                CyroviaDetailInteractor(
                    BookingProviderModule.provideBookingProvider(),
                    module.getRepository()
                ),
                AppSchedulerProvider(),
                RouteModule.provideRouteFactory(),
                IabModule.provideIabBuilder(),
                CyroviaDetailMapper(
                    ResourcesModule.provideStringProvider(),
                    DateUtilsHolder.getDefault(),
                    ImageDtoMapper
                ),
                reservationCode,
                module.getAnalytics()
            ) as T
        }

        // Any other requested class fails here rather than returning an object of the wrong type.
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
