/*
 * Wires the hotel details screen: it builds the HotelPresenter and, beneath it, the
 * HotelInteractor together with its mappers, repositories and analytics. The presenter gets a new
 * interactor on every call, and the interactor reuses HotelCheckInModule.createRepository to reach
 * check-in data. Shared helpers such as the string provider, the default date utils and the route
 * factory come from provider calls on other modules. The module itself holds no fields.
 */
package com.valraren.tda.components.hotel

import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.utils.SharingUtils
import com.valraren.tda.components.account.SettingsModule
import com.valraren.tda.components.bookholiday.BookHolidayModule
import com.valraren.tda.components.guides.analytics.GuidesAnalytics
import com.valraren.tda.components.hotel.analytics.HotelAnalytics
import com.valraren.tda.components.hotel.interactors.HotelInteractor
import com.valraren.tda.components.hotel.mapper.HotelTabDataMapper
import com.valraren.tda.components.hotel.mapper.HotelTabDetailsDataMapper
import com.valraren.tda.components.hotel.mapper.HotelTabsMapper
import com.valraren.tda.components.hotel.presenters.HotelPresenter
import com.valraren.tda.components.hotel.utils.MapperUtils
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.di.route.IabModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.core.utils.fonts.HtmlFormatterModule
import com.valraren.tda.data.auth.BookingProviderModule
import com.valraren.tda.data.models.api.booking.accommodation.AccommodationUtils
import com.valraren.tda.data.utils.DataUtilsModule
import app.util.date.DateUtilsHolder

object HotelModule {

    fun createAnalytics(): HotelAnalytics {
        // The hotel analytics takes the raw Context taken from the context provider, while the
        // presenter's GuidesAnalytics gets the provider itself.
        return HotelAnalytics(ContextProviderModule.provideContext().getContext())
    }

    /**
     * The tab data mapper uses these tab details to format strings, dates and HTML text.
     */
    private fun createTabDetailsMapper(): HotelTabDetailsDataMapper {
        return HotelTabDetailsDataMapper(
            ResourcesModule.provideStringProvider(),
            DateUtilsHolder.getDefault(),
            HtmlFormatterModule.provideHtmlFormatter()
        )
    }

    /**
     * One AccommodationUtils instance is given to the tabs mapper, the tab data mapper and the
     * interactor. A caller who passes in a custom one therefore changes all three at once, and the
     * default builds a new one on each call.
     */
    fun createInteractor(accommodationUtils: AccommodationUtils = AccommodationUtils()): HotelInteractor {
        return HotelInteractor(
            SettingsModule.provideSettingsRepository(),
            BookHolidayModule.provideBookingDetailsRepository(),
            HotelTabsMapper(ResourcesModule.provideStringProvider(), MapperUtils, accommodationUtils),
            HotelTabDataMapper(ResourcesModule.provideStringProvider(), createTabDetailsMapper(),
                DateUtilsHolder.getDefault(), accommodationUtils, DataUtilsModule.provideBookingUtils()
            ),
            accommodationUtils,
            HotelCheckInModule.createRepository(),
            DateUtilsHolder.getDefault(),
            BookingProviderModule.provideBookingProvider()
        )
    }

    /**
     * reservationCode is passed through even when null, and each presenter owns a new interactor
     * that uses the default AccommodationUtils.
     */
    fun createPresenter(reservationCode: String?): HotelPresenter {
        return HotelPresenter(
            createInteractor(),
            SchedulerModule.provideSchedulerProvider(),
            RouteModule.provideRouteFactory(),
            IabModule.provideIabBuilder(),
            reservationCode,
            GuidesAnalytics(ContextProviderModule.provideContext()),
            createAnalytics()
        )
    }

    /**
     * Sharing utilities get the context provider and the string provider, and the presenter wiring
     * does not use them.
     */
    fun createSharingUtils(): SharingUtils {
        return SharingUtils(
            ContextProviderModule.provideContext(),
            ResourcesModule.provideStringProvider()
        )
    }
}
