/*
 * Hand-wires the destination details screen, with createDetailsViewModelFactory as the entry
 * point. That function pulls in a repository, a screen mapper chosen from category and
 * categoryDetails, sharing utilities, and providers from other modules. The functions in this
 * object build their own objects on each call, and nothing here is cached. As a result, each view
 * model factory creates two DestinationDetailsModel instances, one inside the entity mapper and
 * one inside the mapper factory, and each consumer requests the string provider separately.
 */
package com.valraren.tda.components.destinationcontent.modules

import com.valraren.tda.data.storage.provider.room.TdaRoomDatabaseManager
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.utils.SharingUtils
import com.valraren.tda.components.destinationcontent.analytics.DestinationsAnalytics
import com.valraren.tda.components.destinationcontent.mappers.details.entity.DestinationDetailsEntityMapper
import com.valraren.tda.components.destinationcontent.mappers.details.ui.DestinationDetailsScreenMapper
import com.valraren.tda.components.destinationcontent.mappers.details.ui.factory.DestinationDetailsMapperFactory
import com.valraren.tda.components.destinationcontent.mappers.generic.GenericContentTypeMapper
import com.valraren.tda.components.destinationcontent.model.DestinationDetailsModel
import com.valraren.tda.components.destinationcontent.repository.DestinationDetailsRepository
import com.valraren.tda.components.destinationcontent.viewmodels.bundle.DestinationsQueryBundle
import com.valraren.tda.components.destinationcontent.viewmodels.factory.DestinationDetailsViewModelFactory
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.di.route.IabModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.core.routes.iab.UrlHelperImpl
import com.valraren.tda.core.utils.fonts.HtmlFormatterModule
import com.valraren.tda.data.auth.BookingProviderModule
import com.valraren.tda.data.models.generic.mappers.CollapsibleDtoMapper
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper
import com.valraren.tda.data.network.base.NetworkApi
import com.valraren.tda.data.storage.provider.tables.destinations.details.DestinationDetailsDao

object DestinationDetailsModule {

    /**
     * Reads the DAO from the Room database manager, so this depends on that instance being
     * available.
     */
    fun provideDetailsDao(): DestinationDetailsDao =
        TdaRoomDatabaseManager.getInstance().getDatabase().destinationDetailsDao()

    /**
     * DestinationDetailsModel holds no state, so this fresh instance classifies the same way as
     * the one given to the mapper factory.
     */
    fun provideDetailsEntityMapper() = DestinationDetailsEntityMapper(
        DestinationDetailsModel()
    )

    /**
     * Same construction as in DestinationModule. ImageDtoMapper and CollapsibleDtoMapper are
     * passed as objects, not as new instances.
     */
    fun provideGenericContentTypeMapper() =
        GenericContentTypeMapper(
            stringProvider = ResourcesModule.provideStringProvider(),
            htmlFormatter = HtmlFormatterModule.provideHtmlFormatter(),
            imageDtoMapper = ImageDtoMapper,
            collapsibleDtoMapper = CollapsibleDtoMapper
        )

    fun provideDetailsMapperFactory() = DestinationDetailsMapperFactory(
        stringProvider = ResourcesModule.provideStringProvider(),
        genericContentTypeMapper = provideGenericContentTypeMapper(),
        model = DestinationDetailsModel()
    )

    /**
     * Building the repository also builds the DAO, so it has the same dependency on the Room
     * database manager noted above.
     */
    fun provideDetailsRepository(): DestinationDetailsRepository {
        return DestinationDetailsRepository(
            tdaApi = NetworkApi.getInstance(),
            countryProvider = CountryModule.getCountryProvider(),
            dao = provideDetailsDao(),
            entityMapper = provideDetailsEntityMapper(),
            bookingProvider = BookingProviderModule.provideBookingProvider()
        )
    }

    fun provideSharingUtils() =
        SharingUtils(
            ContextProviderModule.provideContext(),
            ResourcesModule.provideStringProvider()
        )

    /**
     * Builds a new mapper factory on every call. Category and categoryDetails decide which screen
     * mapper comes back; for example, a null categoryDetails gives CategoryScreenMapper.
     */
    fun createDetailsScreenMapper(
        category: String,
        categoryDetails: String?
    ): DestinationDetailsScreenMapper {
        return provideDetailsMapperFactory().createScreenMapper(category, categoryDetails)
    }

    /**
     * The same category and categoryDetails values build both the query bundle and the screen
     * mapper choice. reservationCode and toolbarTitle are passed through unchanged.
     */
    fun createDetailsViewModelFactory(
        destinationId: String,
        category: String,
        categoryDetails: String?,
        reservationCode: String?,
        toolbarTitle: String?
    ) = DestinationDetailsViewModelFactory(
        bundle = DestinationsQueryBundle(destinationId, category, categoryDetails),
        routeFactory = RouteModule.provideRouteFactory(),
        repository = provideDetailsRepository(),
        uiMapper = createDetailsScreenMapper(category, categoryDetails),
        schedulerProvider = SchedulerModule.provideSchedulerProvider(),
        reservationCode = reservationCode,
        toolbarTitle = toolbarTitle,
        sharingUtils = provideSharingUtils(),
        iabBuilder = IabModule.provideIabBuilder(),
        analytics = DestinationsAnalytics(),
        urlHelper = UrlHelperImpl
    )
}
