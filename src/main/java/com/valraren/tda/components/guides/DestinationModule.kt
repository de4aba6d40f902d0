/*
 * Builds a DestinationPresenter together with its whole dependency graph by hand. createPresenter
 * is the public entry point. It calls createInteractor, which in turn calls createTabDataMapper.
 * Each presenter therefore gets its own new interactor, tab data mapper, brochure mapper and
 * scheduler provider. The other dependencies come from the provide and create functions of other
 * modules, and DestinationTabsMapper and ImageDtoMapper are passed as object instances without
 * being constructed.
 */
package com.valraren.tda.components.guides

import app.util.date.DateUtilsHolder
import com.valraren.tda.compkit.base.schedulers.AppSchedulerProvider
import com.valraren.tda.components.account.BookingModule
import com.valraren.tda.components.guides.interactors.DestinationInteractor
import com.valraren.tda.components.guides.presenters.destination.DestinationPresenter
import com.valraren.tda.components.guides.viewmodels.destination.mappers.DestinationTabDataMapper
import com.valraren.tda.components.guides.viewmodels.destination.mappers.DestinationTabsMapper
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.di.route.IabModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.core.routes.factory.RouteFactoryUtils
import com.valraren.tda.core.utils.fonts.HtmlFormatterModule
import com.valraren.tda.data.auth.BookingProviderModule
import com.valraren.tda.data.models.booking.destination.mappers.BrochureDtoMapper
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper
import com.valraren.tda.data.utils.DataUtilsModule

object DestinationModule {
    /**
     * Combines the booking details repository, the booking provider and both mappers into the
     * interactor the presenter uses to load destination data.
     */
    private fun createInteractor() =
        DestinationInteractor(
            repository = BookingModule.createBookingDetailsRepository(),
            destinationTabMapper = DestinationTabsMapper,
            destinationTabDataMapper = createTabDataMapper(),
            bookingProvider = BookingProviderModule.provideBookingProvider()
        )

    /**
     * reservationCode is forwarded unchanged, including null, so the presenter decides what a
     * missing code means.
     */
    fun createPresenter(reservationCode: String?) =
        DestinationPresenter(
            interactor = createInteractor(),
            reservationCode = reservationCode,
            schedulerProvider = AppSchedulerProvider(),
            routeFactory = RouteModule.provideRouteFactory(),
            iabBuilder = IabModule.provideIabBuilder(),
            analytics = GuidesModule.createAnalytics()
        )

    private fun createTabDataMapper() =
        DestinationTabDataMapper(
            dateHelper = DateUtilsHolder.getDefault(),
            stringProvider = ResourcesModule.provideStringProvider(),
            htmlFormatter = HtmlFormatterModule.provideHtmlFormatter(),
            bookingUtils = DataUtilsModule.provideBookingUtils(),
            imageDtoMapper = ImageDtoMapper,
            brochureDtoMapper = BrochureDtoMapper(RouteFactoryUtils)
        )
}
