/*
 * Builds the app-information feature's view-model factories and the report-issue chain by hand,
 * taking shared dependencies from other modules' provider functions. For report-issue, the chain
 * runs from createReportIssueViewModelFactory to createReportIssueInteractor, then to a new
 * ReportIssueRepository and createReportIssueMetadataMapper. Every call here constructs new
 * objects. Whether the provider calls hand back shared instances is up to those modules.
 */
package com.valraren.tda.components.appinformation

import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.components.appinformation.data.ReportIssueMapper
import com.valraren.tda.components.appinformation.interactor.ReportIssueInteractor
import com.valraren.tda.components.appinformation.interactor.ReportIssueMetadataMapper
import com.valraren.tda.components.appinformation.repository.ReportIssueRepository
import com.valraren.tda.components.appinformation.viewmodel.AppInformationViewModelFactory
import com.valraren.tda.components.appinformation.viewmodel.ReportIssueViewModelFactory
import com.valraren.tda.core.TuiConfig
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.core.featureswitch.FeatureSwitchModule
import com.valraren.tda.core.utils.braze.AppboyModule
import com.valraren.tda.data.auth.BookingProviderModule
import com.valraren.tda.data.auth.CustomerAccountProviderModule
import com.valraren.tda.data.network.api.ApiConfigModule
import com.valraren.tda.data.network.base.NetworkApi

object AppInformationModule {

    /**
     * The fragment calls this when its lazy view model is first read. TuiConfig is passed as the
     * object itself, not through a provider.
     */
    fun createAppInformationViewModelFactory(): AppInformationViewModelFactory {
        return AppInformationViewModelFactory(
            tuiConfig = TuiConfig,
            routeFactory = RouteModule.provideRouteFactory(),
            apiConfigRepository = ApiConfigModule.provideApiConfigRepository(),
            featureSwitches = FeatureSwitchModule.provideFeatureSwitches()
        )
    }
    fun createReportIssueInteractor(): ReportIssueInteractor {
        // Booking provider is requested here and again inside createReportIssueMetadataMapper, so
        // one interactor makes two provideBookingProvider calls.
        return ReportIssueInteractor(
            reportIssueRepository = ReportIssueRepository(NetworkApi.api, ReportIssueMapper),
            bookingProvider = BookingProviderModule.provideBookingProvider(),
            reportIssueMetadataMapper = createReportIssueMetadataMapper()
        )
    }

    /**
     * Combines booking, customer account and Appboy providers; the interactor uses it to attach
     * report metadata.
     */
    fun createReportIssueMetadataMapper(): ReportIssueMetadataMapper {
        return ReportIssueMetadataMapper(
            bookingProvider = BookingProviderModule.provideBookingProvider(),
            customerAccountIdProvider = CustomerAccountProviderModule.provideCustomerAccount(),
            appboyProvider = AppboyModule.createProvider()
        )
    }

    fun createReportIssueViewModelFactory(): ReportIssueViewModelFactory {
        // Each call builds a fresh interactor, and with it a fresh repository and metadata mapper.
        return ReportIssueViewModelFactory(
            schedulerProvider = SchedulerModule.provideSchedulerProvider(),
            reportIssueInteractor = createReportIssueInteractor(),
        )
    }
}
