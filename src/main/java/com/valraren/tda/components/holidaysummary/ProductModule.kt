/*
 * Wires the product screen by hand: createProductPresenter builds an interactor, which builds a
 * mapper, each from module-level providers, and every call yields new objects. The mapper gathers
 * string, date, HTML, info list and accommodation and transport helpers. The presenter adds
 * schedulers, the route factory, the IAB builder, analytics and the optional reservation code.
 */
package com.valraren.tda.components.holidaysummary

import app.util.date.DateUtilsHolder
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.components.account.BookingModule
import com.valraren.tda.components.holidaysummary.analytics.ProductAnalytics
import com.valraren.tda.components.holidaysummary.interactors.ProductInteractor
import com.valraren.tda.components.holidaysummary.mapper.ProductMapper
import com.valraren.tda.components.holidaysummary.presenters.ProductPresenter
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.di.route.IabModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.core.utils.fonts.HtmlFormatter
import com.valraren.tda.data.auth.BookingProviderModule
import com.valraren.tda.data.models.api.booking.InfoListItemDtoMapper
import com.valraren.tda.data.models.api.booking.TransportUtils
import com.valraren.tda.data.models.api.booking.accommodation.AccommodationUtils

internal object ProductModule {

    internal fun createProductAnalytics(): ProductAnalytics {
        return ProductAnalytics()
    }

    private fun createProductInteractor(): ProductInteractor {
        return ProductInteractor(
            BookingModule.createBookingDetailsRepository(),
            createProductMapper(),
            BookingProviderModule.provideBookingProvider()
        )
    }

    /**
     * DateUtilsHolder.getDefault() is fetched twice, once for the mapper and once for the info
     * list item mapper. TransportUtils is passed as an object rather than constructed.
     */
    private fun createProductMapper(): ProductMapper {
        return ProductMapper(
            ResourcesModule.provideStringProvider(),
            DateUtilsHolder.getDefault(),
            HtmlFormatter(ContextProviderModule.provideContext()),
            InfoListItemDtoMapper(DateUtilsHolder.getDefault()),
            AccommodationUtils(),
            TransportUtils
        )
    }

    /**
     * reservationCode may be null and is passed through unchanged. A new analytics object is made
     * here even when callers also use createProductAnalytics.
     */
    internal fun createProductPresenter(reservationCode: String?): ProductPresenter {
        return ProductPresenter(
            createProductInteractor(),
            SchedulerModule.provideSchedulerProvider(),
            RouteModule.provideRouteFactory(),
            IabModule.provideIabBuilder(),
            reservationCode,
            createProductAnalytics()
        )
    }
}
