/*
 * Builds the excursion details view model factory and the mapper behind it.
 * provideViewModelFactory creates one ExcursionDetailsMapper and hands that same instance to the
 * repository, the interactor and the factory, so all three convert data the same way. The
 * repository combines the network API with the excursion details DAO. The interactor adds
 * promotions, the shortlist, booking details, a request validator and the check-availability link
 * builder.
 */
package com.valraren.tda.components.excursions

import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.components.excursionbooked.ExcursionBookedModule
import com.valraren.tda.components.excursions.analytics.ExcursionsAnalytics
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.components.excursions.interactors.ExcursionDetailsInteractor
import com.valraren.tda.components.excursions.mappers.ExcursionDetailsMapper
import com.valraren.tda.components.excursions.mappers.ExcursionPriceMapper
import com.valraren.tda.components.excursions.presenters.CheckAvailabilityDeeplinkBuilder
import com.valraren.tda.components.excursions.repository.ExcursionDetailsRepository
import com.valraren.tda.components.excursions.repository.ExcursionDetailsRequestValidator
import com.valraren.tda.components.excursions.viewmodels.ExcursionDetailsViewModelFactory
import com.valraren.tda.components.shortlist.ShortlistModule
import com.valraren.tda.components.shorturl.ShortUrlModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.di.route.IabModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.core.promotions.PromotionsModule
import com.valraren.tda.data.auth.BookingProviderModule
import com.valraren.tda.data.models.generic.mappers.CollapsibleDtoMapper
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper
import com.valraren.tda.data.models.generic.mappers.PriceDetailsDtoMapper
import com.valraren.tda.data.network.base.NetworkApi
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabaseManager

/**
 * The details screen of one excursion: its content (kept in the excursion details table), its
 * shortlist state, sharing and the check-availability link.
 */
object ExcursionDetailsModule {

    /**
     * excursionId and extras pass through unchanged as the factory's last two arguments; extras
     * may be null.
     */
    fun provideViewModelFactory(
        excursionId: String,
        extras: ExcursionsFragmentExtras?
    ): ExcursionDetailsViewModelFactory {
        // Created once per call and shared. Calling provideMapper at each use instead would give
        // each consumer its own instance.
        val mapper = provideMapper()
        // Besides the interactor, the factory receives routing, the in-app browser builder,
        // analytics, the short URL repository, strings and sharing utilities.
        return ExcursionDetailsViewModelFactory(
            ExcursionDetailsInteractor(
                ExcursionDetailsRepository(
                    NetworkApi.getApi(),
                    TdaRoomDatabaseManager.getInstance().getDatabase().excursionDetailsDao(),
                    mapper
                ),
                PromotionsModule.providePromotionRepository(),
                mapper,
                ShortlistModule.createExcursionRepository(),
                BookingProviderModule.provideBookingDetailsRepository(),
                ExcursionDetailsRequestValidator,
                CheckAvailabilityDeeplinkBuilder(IabModule.provideUrlHelper())
            ),
            SchedulerModule.provideSchedulerProvider(),
            mapper,
            RouteModule.provideRouteFactory(),
            IabModule.provideIabBuilder(),
            ExcursionsAnalytics(),
            ShortUrlModule.getRepository(),
            ResourcesModule.provideStringProvider(),
            ExcursionBookedModule.createSharingUtils(),
            excursionId,
            extras
        )
    }

    /**
     * Returns a new mapper on every call. PriceDetailsDtoMapper is the only part constructed here,
     * wrapping CurrencyDtoMapper; the other three are passed as objects.
     */
    fun provideMapper() = ExcursionDetailsMapper(
        ExcursionPriceMapper,
        ImageDtoMapper,
        PriceDetailsDtoMapper(CurrencyDtoMapper),
        CollapsibleDtoMapper
    )
}
