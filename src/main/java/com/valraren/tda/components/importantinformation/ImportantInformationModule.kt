/*
 * Builds the important-information detail feature by hand. createDetailPresenter calls
 * createDetailInteractor, which calls provideRepository and createDetailsMapper, and each adds
 * shared providers from other modules. provideRepository wires the network API, the Room DAO and a
 * chain of mappers. The three provide methods are @JvmStatic so Java can call them as statics; the
 * create methods are not, so Java must go through INSTANCE.
 */
package com.valraren.tda.components.importantinformation

import app.util.date.DateUtilsHolder
import com.valraren.tda.TdaApplication
import com.valraren.tda.compkit.base.schedulers.AppSchedulerProvider
import com.valraren.tda.compkit.utils.SharingUtils
import com.valraren.tda.components.importantinformation.analytics.ImportantInfoAnalytics
import com.valraren.tda.components.importantinformation.interactors.ImportantInformationDetailInteractor
import com.valraren.tda.components.importantinformation.mapper.ImportantInformationMapper
import com.valraren.tda.components.importantinformation.presenters.ImportantInformationDetailPresenter
import com.valraren.tda.components.importantinformation.repository.ImportantInformationRepository
import com.valraren.tda.components.importantinformation.viewmodels.mappers.ImportantInformationDetailsMapper
import com.valraren.tda.components.messages.mapper.TdaChatDtoMapper
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.di.route.IabModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.core.utils.fonts.HtmlFormatterModule
import com.valraren.tda.data.auth.BookingProviderModule
import com.valraren.tda.data.models.error.NetworkErrorModelDtoMapper
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper
import com.valraren.tda.data.network.base.NetworkApi
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabaseManager
import com.valraren.tda.data.storage.provider.tables.booking.mapper.BookingMapper

/**
 * Every call builds fresh objects. Only NetworkApi.instance, TdaApplication.getInstance() and the other
 * modules' providers are reused as they return.
 */
object ImportantInformationModule {

    @JvmStatic
    fun provideAnalytics(): ImportantInfoAnalytics {
        // Analytics gets the raw Context taken from the context provider, not the provider itself.
        return ImportantInfoAnalytics(ContextProviderModule.provideContext().context)
    }

    @JvmStatic
    fun provideRepository(): ImportantInformationRepository {
        // The repository gets the network API, the gardaDao from the Room database and an
        // ImportantInformationMapper wrapping a BookingMapper, which itself takes the default date
        // utils and two DTO mapper objects.
        return ImportantInformationRepository(
            NetworkApi.instance,
            TdaRoomDatabaseManager.getInstance().getDatabase().gardaDao(),
            ImportantInformationMapper(
                BookingMapper(
                    DateUtilsHolder.default,
                    TdaChatDtoMapper,
                    NetworkErrorModelDtoMapper
                )
            )
        )
    }

    @JvmStatic
    fun provideSharingUtils(): SharingUtils {
        // Unlike provideAnalytics, SharingUtils receives the context provider object itself plus a
        // string provider.
        return SharingUtils(
            ContextProviderModule.provideContext(),
            ResourcesModule.provideStringProvider()
        )
    }

    fun createDetailInteractor(): ImportantInformationDetailInteractor {
        // Combines a new repository and a new details mapper with the booking provider from
        // BookingProviderModule.
        return ImportantInformationDetailInteractor(
            importantInformationRepository = provideRepository(),
            importantInformationDetailsMapper = createDetailsMapper(),
            bookingProvider = BookingProviderModule.provideBookingProvider()
        )
    }

    fun createDetailsMapper(): ImportantInformationDetailsMapper {
        // ImageDtoMapper is passed as an object, not constructed.
        return ImportantInformationDetailsMapper(
            stringProvider = ResourcesModule.provideStringProvider(),
            htmlFormatter = HtmlFormatterModule.provideHtmlFormatter(),
            imageDtoMapper = ImageDtoMapper
        )
    }

    /**
     * reservationCode may be null and goes straight to the presenter; each presenter also gets its
     * own AppSchedulerProvider and its own interactor chain.
     */
    fun createDetailPresenter(reservationCode: String?): ImportantInformationDetailPresenter {
        return ImportantInformationDetailPresenter(
            interactor = createDetailInteractor(),
            scheduleProvider = AppSchedulerProvider(),
            routeFactory = RouteModule.provideRouteFactory(),
            iabBuilder = IabModule.provideIabBuilder(),
            stringProvider = ResourcesModule.provideStringProvider(),
            reservationCode = reservationCode,
            importantInfoAnalytics = provideAnalytics()
        )
    }
}
