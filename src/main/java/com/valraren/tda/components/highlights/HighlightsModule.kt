/*
 * Builds the highlights dependencies by hand from other modules' factories, and nothing is cached:
 * each provider call constructs new objects, except provideAnalytics. Private providers feed the
 * public ones. Shortlist interactor and card mapper make the shortlist interceptor; the recent
 * search card mapper makes the recent search interceptor. provideSearchHomecardsRuleSet joins
 * these with the recently viewed interceptor.
 */
package com.valraren.tda.components.highlights

import app.core.util.time.TimeProvider
import app.util.date.DateUtilsHolder
import com.valraren.tda.TdaApplication
import com.valraren.tda.compkit.utils.SharingUtils
import com.valraren.tda.components.account.SettingsModule
import com.valraren.tda.components.highlights.analytics.HighlightsAnalytics
import com.valraren.tda.components.highlights.interactors.HighlightsLocationModule
import com.valraren.tda.components.highlights.interactors.HighlightsRepository
import com.valraren.tda.components.highlights.interactors.HighlightsShortlistInteractor
import com.valraren.tda.components.highlights.interactors.HighlightsShortlistInterceptor
import com.valraren.tda.components.highlights.interactors.SearchHomecardsRuleSet
import com.valraren.tda.components.highlights.mappers.HighlightsHolidayRecentSearchCardMapper
import com.valraren.tda.components.highlights.mappers.HighlightsShortlistCardMapper
import com.valraren.tda.components.recentlyviewed.holidays.RecentlyViewedHolidayModule
import com.valraren.tda.components.recentlyviewed.holidays.utils.HighlightsHolidayRecentSearchInterceptor
import com.valraren.tda.components.search.common.utils.UtmParamsBuilder
import com.valraren.tda.components.search.holiday.utils.PassengersTextBuilder
import com.valraren.tda.components.search.recentsearches.modules.HolidayRecentSearchModule
import com.valraren.tda.components.shortlist.ShortlistModule
import com.valraren.tda.components.shortlist.navigation.RecentlyViewedHolidayNavigationBuilder
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.di.route.IabModule
import com.valraren.tda.core.routes.factory.RouteExtrasMapper
import com.valraren.tda.core.routes.factory.RouteFactoryUtils
import com.valraren.tda.data.network.base.NetworkApi
import kotlin.jvm.JvmStatic

internal object HighlightsModule {

    @JvmStatic
    fun provideAnalytics(): HighlightsAnalytics {
        // Returns the HighlightsAnalytics singleton object, so every call gets the same instance,
        // unlike the other providers.
        return HighlightsAnalytics
    }

    @JvmStatic
    fun provideRepository(): HighlightsRepository {
        // Each call creates a new repository on the database's highlights table.
        return HighlightsRepository(
            NetworkApi.api,
            TdaApplication.getRoomDatabase().highlightsDao(),
            TimeProvider(),
            HighlightsLocationModule.provideHighlightsLocation()
        )
    }

    /**
     * RouteFactoryUtils is passed twice: directly, and wrapped in a new RouteExtrasMapper.
     */
    fun provideRecentlyViewedHolidayNavigationBuilder(): RecentlyViewedHolidayNavigationBuilder {
        return RecentlyViewedHolidayNavigationBuilder(
            ResourcesModule.provideStringProvider(),
            UtmParamsBuilder,
            IabModule.provideUrlHelper(),
            RouteExtrasMapper(RouteFactoryUtils),
            RouteFactoryUtils
        )
    }

    /**
     * The string provider is requested twice here, once for PassengersTextBuilder and once for the
     * mapper itself.
     */
    private fun provideHolidayRecentSearchCardMapper(): HighlightsHolidayRecentSearchCardMapper {
        return HighlightsHolidayRecentSearchCardMapper(
            HolidayRecentSearchModule.navigationBuilder(),
            PassengersTextBuilder(ResourcesModule.provideStringProvider()),
            DateUtilsHolder.getDefault(),
            ResourcesModule.provideStringProvider()
        )
    }

    /**
     * Pairs the holiday recent search repository with a newly built card mapper on each call.
     */
    private fun provideHolidayRecentSearchInterceptor(): HighlightsHolidayRecentSearchInterceptor {
        return HighlightsHolidayRecentSearchInterceptor(
            HolidayRecentSearchModule.repository(),
            provideHolidayRecentSearchCardMapper()
        )
    }

    /**
     * Each call rebuilds the whole tree, with a new shortlist interceptor and a new recent search
     * interceptor. The interceptors go to the rule set in the order shortlist, recently viewed
     * holiday, recent search.
     */
    fun provideSearchHomecardsRuleSet(): SearchHomecardsRuleSet = SearchHomecardsRuleSet(
        provideShortlistInterceptor(),
        RecentlyViewedHolidayModule.createHighlightsRecentlyViewedHolidayInterceptor(),
        provideHolidayRecentSearchInterceptor()
    )

    /**
     * Uses the context from ContextProviderModule, so that module must be able to supply a context
     * when this is called.
     */
    fun provideSharingUtils() =
        SharingUtils(ContextProviderModule.provideContext(), ResourcesModule.provideStringProvider())

    private fun provideShortlistCardMapper() =
        HighlightsShortlistCardMapper(
            ShortlistModule.createNavigationBuilder(),
            ResourcesModule.provideStringProvider(),
            DateUtilsHolder.getDefault()
        )

    /**
     * Joins the settings repository with the shortlist holiday repository.
     */
    private fun provideShortlistInteractor() =
        HighlightsShortlistInteractor(
            SettingsModule.provideSettingsRepository(),
            ShortlistModule.createHolidayRepository()
        )

    /**
     * Private, and within this object it is called only by provideSearchHomecardsRuleSet.
     */
    private fun provideShortlistInterceptor() =
        HighlightsShortlistInterceptor(
            provideShortlistInteractor(),
            provideShortlistCardMapper()
        )
}
