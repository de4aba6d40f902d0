/*
 * Wires the destination content screen with tabs. createDestinationViewModelFactory builds the
 * view model factory from two parts: a repository backed by the network API and a Room DAO, and a
 * tabs UI mapper that combines the explore, experiences and welcome/FAQ mappers. Each call builds
 * new mapper objects, so the explore mapper and the experiences mapper each get their own
 * GenericContentTypeMapper. The query bundle carries only the destination id, and no mapper is
 * chosen by category.
 */
package com.valraren.tda.components.destinationcontent.modules

import com.valraren.tda.data.storage.provider.room.TdaRoomDatabaseManager
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.components.destinationcontent.analytics.DestinationsAnalytics
import com.valraren.tda.components.destinationcontent.mappers.content.entity.DestinationEntityMapper
import com.valraren.tda.components.destinationcontent.mappers.content.ui.DestinationTabsUiMapper
import com.valraren.tda.components.destinationcontent.mappers.content.ui.ExperiencesTabMapper
import com.valraren.tda.components.destinationcontent.mappers.content.ui.ExploreTabMapper
import com.valraren.tda.components.destinationcontent.mappers.content.ui.WelcomeAndFaqMapper
import com.valraren.tda.components.destinationcontent.mappers.generic.GenericContentTypeMapper
import com.valraren.tda.components.destinationcontent.repository.DestinationRepository
import com.valraren.tda.components.destinationcontent.viewmodels.bundle.DestinationsQueryBundle
import com.valraren.tda.components.destinationcontent.viewmodels.factory.DestinationViewModelFactory
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.core.routes.iab.UrlHelperImpl
import com.valraren.tda.core.utils.fonts.HtmlFormatterModule
import com.valraren.tda.data.auth.BookingProviderModule
import com.valraren.tda.data.models.generic.mappers.CollapsibleDtoMapper
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper
import com.valraren.tda.data.models.generic.mappers.TextItemsDtoMapper
import com.valraren.tda.data.network.base.NetworkApi
import com.valraren.tda.data.storage.provider.tables.destinations.content.DestinationDao

object DestinationModule {

    /**
     * Reads the DAO through the Room database manager instance, so that instance must be available
     * before the repository is built.
     */
    fun provideDestinationDao(): DestinationDao =
        TdaRoomDatabaseManager.getInstance().getDatabase().destinationDao()

    /**
     * Unlike the details entity mapper, this one is built without a DestinationDetailsModel.
     */
    fun provideDestinationEntityMapper(): DestinationEntityMapper =
        DestinationEntityMapper()

    fun provideExperiencesTabMapper() = ExperiencesTabMapper(
        stringProvider = ResourcesModule.provideStringProvider(),
        genericContentTypeMapper = provideGenericContentTypeMapper()
    )

    fun provideExploreTabMapper() =
        ExploreTabMapper(
            ResourcesModule.provideStringProvider(),
            provideGenericContentTypeMapper()
        )

    /**
     * Builds a mapper identical to the one from
     * DestinationDetailsModule.provideGenericContentTypeMapper, but does so on its own.
     */
    fun provideGenericContentTypeMapper() =
        GenericContentTypeMapper(
            stringProvider = ResourcesModule.provideStringProvider(),
            htmlFormatter = HtmlFormatterModule.provideHtmlFormatter(),
            imageDtoMapper = ImageDtoMapper,
            collapsibleDtoMapper = CollapsibleDtoMapper
        )

    fun provideDestinationRepository(): DestinationRepository {
        return DestinationRepository(
            tdaApi = NetworkApi.getInstance(),
            countryProvider = CountryModule.getCountryProvider(),
            dao = provideDestinationDao(),
            entityMapper = provideDestinationEntityMapper(),
            bookingProvider = BookingProviderModule.provideBookingProvider()
        )
    }

    /**
     * Each call builds three tab mappers and, through them, two GenericContentTypeMapper
     * instances. The welcome/FAQ mapper takes its collaborators directly instead.
     */
    fun provideTabsUiMapper() =
        DestinationTabsUiMapper(
            exploreTabMapper = provideExploreTabMapper(),
            experiencesTabMapper = provideExperiencesTabMapper(),
            welcomeAndFaqMapper = provideWelcomeAndFaqMapper()
        )

    /**
     * Only the destination id goes into the bundle. reservationCode passes through to the factory,
     * and a new DestinationsAnalytics is created on each call.
     */
    fun createDestinationViewModelFactory(
        destinationId: String,
        reservationCode: String?
    ): DestinationViewModelFactory {
        return DestinationViewModelFactory(
            bundle = DestinationsQueryBundle(destinationId),
            repository = provideDestinationRepository(),
            responseMapper = provideTabsUiMapper(),
            schedulerProvider = SchedulerModule.provideSchedulerProvider(),
            routeFactory = RouteModule.provideRouteFactory(),
            reservationCode = reservationCode,
            analytics = DestinationsAnalytics(),
            urlHelper = UrlHelperImpl
        )
    }

    /**
     * Receives the same string provider, formatter, image mapper and collapsible mapper that a
     * GenericContentTypeMapper uses, plus TextItemsDtoMapper, instead of taking a
     * GenericContentTypeMapper.
     */
    fun provideWelcomeAndFaqMapper(): WelcomeAndFaqMapper {
        return WelcomeAndFaqMapper(
            stringProvider = ResourcesModule.provideStringProvider(),
            collapsibleDtoMapper = CollapsibleDtoMapper,
            htmlFormatter = HtmlFormatterModule.provideHtmlFormatter(),
            textItemsDtoMapper = TextItemsDtoMapper,
            imageDtoMapper = ImageDtoMapper
        )
    }
}
