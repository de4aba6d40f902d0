/*
 * Singleton implementation of HolidayDetailsMapperBuilder that hands each build call to a
 * dedicated mapper. Shared dependencies come from module-level providers and are wrapped in lazy
 * properties. Each provider therefore runs once, on the first build call that needs it, and the
 * value is then reused for the life of the object. Mappers that take constructor arguments are
 * created anew on every call, while the rest are called directly on their type. buildSection picks
 * the mapper from the HolidayDetailsMapperType it receives.
 */
package com.valraren.tda.components.holidaydetails.mappers

import com.valraren.network.models.response.holidaydetails.HolidayDetailsResponse
import com.valraren.network.models.response.search.holiday.config.results.HolidaySearchResultsConfiguration
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.excursions.repository.data.ExcursionsList
import com.valraren.tda.components.holidaydetails.HolidayDetailsModule
import com.valraren.tda.components.holidaydetails.uimodels.PriceFooterUIModel
import com.valraren.tda.components.holidaydetails.uimodels.header.HeaderUiModel
import com.valraren.tda.components.holidaydetails.uimodels.pricebreakdown.PriceBreakdownUiModel
import com.valraren.tda.components.search.common.mappers.PriceMapper
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.routes.iab.UrlHelperImpl
import com.valraren.tda.data.models.generic.mappers.CollapsibleDtoMapper
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayEntity
import app.util.date.DateUtilsHolder

object HolidayDetailsMapperBuilderImpl : HolidayDetailsMapperBuilder {

    /**
     * lazy uses the default synchronized mode, so concurrent first calls still invoke the provider
     * only once.
     */
    private val stringProviderLazy = lazy {
        ResourcesModule.provideStringProvider()
    }
    private val jsonConverterLazy = lazy {
        // Whatever DateUtilsHolder.getDefault returns is stored here and handed to
        // PriceBreakdownMapper as its second argument.
        DateUtilsHolder.getDefault()
    }

    private val moduleConfigLazy = lazy {
        // The formatter created here is shared by PriceMapper in the footer and by
        // PriceBreakdownMapper.
        HolidayDetailsModule.createNumberFormatter()
    }

    private val urlHelperLazy = lazy {
        UrlHelperImpl
    }

    private val currencyDtoMapperLazy = lazy {
        CurrencyDtoMapper
    }

    private val collapsibleDtoMapperLazy = lazy {
        CollapsibleDtoMapper
    }

    /**
     * Reading any of these delegated properties triggers its lazy initializer; nothing is resolved
     * when the object itself is loaded.
     */
    private val stringProvider by stringProviderLazy
    private val jsonConverter by jsonConverterLazy
    private val moduleConfig by moduleConfigLazy
    private val urlHelper by urlHelperLazy
    private val currencyDtoMapper by currencyDtoMapperLazy
    private val collapsibleDtoMapper by collapsibleDtoMapperLazy

    override fun buildHeader(response: HolidayDetailsResponse): HeaderUiModel {
        return HeaderMapper.mapHeader(response)
    }

    override fun buildPriceFooter(
        response: HolidayDetailsResponse,
        configuration: HolidaySearchResultsConfiguration?,
        showDeposit: Boolean?
    ): PriceFooterUIModel {
        // A new FooterMapper and PriceMapper are built on each call from the cached dependencies,
        // so no state carries over between footers.
        return FooterMapper(
            stringProvider,
            urlHelper,
            PriceMapper(stringProvider, moduleConfig, currencyDtoMapper)
        ).mapFooter(response, configuration, showDeposit)
    }

    override fun buildPriceBreakdown(
        response: HolidayDetailsResponse,
        configuration: HolidaySearchResultsConfiguration?
    ): PriceBreakdownUiModel {
        return PriceBreakdownMapper(
            stringProvider,
            jsonConverter,
            moduleConfig,
            currencyDtoMapper
        ).buildPriceBreakdown(
            response,
            configuration
        )
    }

    override fun buildSection(
        mapper: HolidayDetailsMapperType,
        response: HolidayDetailsResponse,
        excursionList: ExcursionsList,
        shortlistItemEntity: ShortlistHolidayEntity?,
        isShortlistActive: Boolean
    ): List<BaseViewModel>? {
        // The when has no else branch, so adding a HolidayDetailsMapperType constant fails to
        // compile until it is mapped here.
        return when (mapper) {
            HolidayDetailsMapperType.Accommodation -> {
                // Accommodation is the only section that uses the shortlist entity and flag.
                AccommodationMapper.toViewModels(
                    response,
                    shortlistItemEntity,
                    isShortlistActive
                )
            }

            HolidayDetailsMapperType.Overview -> {
                OverviewMapper.buildSection(response)
            }

            HolidayDetailsMapperType.Featured -> {
                FeaturedMapper(stringProvider).mapFeatured(response)
            }

            HolidayDetailsMapperType.Rooms -> {
                RoomsMapper(stringProvider).mapRooms(response)
            }

            HolidayDetailsMapperType.Location -> {
                LocationMapper(stringProvider).buildSection(response)
            }

            HolidayDetailsMapperType.Facilities -> {
                FacilitiesMapper(stringProvider).mapFacilities()
            }

            HolidayDetailsMapperType.BoardBasis -> {
                BoardBasisMapper(stringProvider).mapBoardBasis(response)
            }

            HolidayDetailsMapperType.Concept -> {
                ConceptMapper.mapConcepts(response)
            }

            HolidayDetailsMapperType.GenericSections -> {
                GenericSectionsMapper(collapsibleDtoMapper).mapGenericSections(response)
            }

            HolidayDetailsMapperType.LegalImages -> {
                LegalImagesMapper.buildSection(response)
            }

            HolidayDetailsMapperType.Weather -> {
                WeatherMapper(stringProvider).mapWeather(response)
            }

            HolidayDetailsMapperType.Excursions -> {
                // Excursions is built from excursionList rather than the response, and is the only
                // section that reads that argument.
                ExcursionMapper(stringProvider).mapExcursions(excursionList)
            }
        }
    }
}
