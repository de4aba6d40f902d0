/*
 * Wires up the interim feature by hand: each factory builds its objects from other modules'
 * providers on every call. createPresenter sits at the top of the graph. It calls
 * createInteractor, which in turn calls provideRepository and createMapper, so each presenter gets
 * its own interactor, repository and mapper. The same InterimType is passed to the presenter, the
 * interactor and InterimAnalytics.
 */
package com.valraren.tda.components.interim

import com.valraren.tda.TdaApplication
import com.valraren.tda.compkit.base.schedulers.AppSchedulerProvider
import com.valraren.tda.compkit.utils.SharingUtils
import com.valraren.tda.components.account.BookingModule
import com.valraren.tda.components.interim.analytics.InterimAnalytics
import com.valraren.tda.components.interim.interactors.InterimInteractor
import com.valraren.tda.components.interim.presenters.InterimPresenter
import com.valraren.tda.components.interim.repository.InterimRepository
import com.valraren.tda.components.interim.viewmodels.mappers.InterimMapper
import com.valraren.tda.components.utils.EmailHelperModule
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.di.route.IabModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.core.utils.UtilsModule
import com.valraren.tda.core.utils.fonts.HtmlFormatterModule
import com.valraren.tda.data.auth.BookingProviderModule
import com.valraren.tda.data.network.base.NetworkApi
import com.valraren.tda.data.storage.fileloader.FileLoaderModule

object InterimModule {
    @JvmStatic
    fun provideRepository(): InterimRepository {
        return InterimRepository(
            NetworkApi.api,
            TdaApplication.getRoomDatabase().interimDao(),
            FileLoaderModule.provideFileLoader(),
        )
    }

    @JvmStatic
    fun provideSharingUtils() = SharingUtils(
        ContextProviderModule.provideContext(),
        ResourcesModule.provideStringProvider()
    )

    fun createInteractor(interimType: InterimType) = InterimInteractor(
        provideRepository(),
        interimType,
        BookingModule.createBookingDetailsRepository(),
        createMapper(),
        BookingProviderModule.provideBookingProvider()
    )

    fun createMapper(): InterimMapper {
        return InterimMapper(
            ResourcesModule.provideStringProvider(),
            UtilsModule.createMarketResolver(),
            HtmlFormatterModule.provideHtmlFormatter()
        )
    }

    /**
     * Builds a new AppSchedulerProvider and InterimAnalytics for each presenter, alongside a new
     * interactor chain and SharingUtils.
     */
    fun createPresenter(interimType: InterimType) = InterimPresenter(
        createInteractor(interimType),
        interimType,
        AppSchedulerProvider(),
        InterimAnalytics(interimType),
        RouteModule.provideRouteFactory(),
        IabModule.provideIabBuilder(),
        provideSharingUtils(),
        EmailHelperModule.provideEmailHelper()
    )
}
