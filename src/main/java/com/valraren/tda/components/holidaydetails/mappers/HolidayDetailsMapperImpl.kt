/*
 * Turns a HolidayDetailsDataContainer into the full HolidayDetailsUiModel for the holiday details
 * screen. map takes the response, excursions, configuration, shortlist entry and settings out of
 * the container and passes them to the build methods. The injected HolidayDetailsMapperBuilder
 * does all section and price building, except the toolbar, which is made here from the
 * accommodation name. The section list, price footer, header, toolbar and price breakdown are each
 * built independently from the same response, so the order of these calls does not matter.
 */
package com.valraren.tda.components.holidaydetails.mappers

import com.valraren.network.models.response.holidaydetails.HolidayDetailsResponse
import com.valraren.network.models.response.search.holiday.config.results.HolidaySearchResultsConfiguration
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarUiModel
import com.valraren.tda.compkit.extensions.orNullIfEmptyList
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.excursions.repository.data.ExcursionsList
import com.valraren.tda.components.holidaydetails.uimodels.HolidayDetailsUiModel
import com.valraren.tda.components.holidaydetails.uimodels.PriceFooterUIModel
import com.valraren.tda.components.holidaydetails.uimodels.header.HeaderUiModel
import com.valraren.tda.components.holidaydetails.uimodels.pricebreakdown.PriceBreakdownUiModel
import com.valraren.tda.components.holidaydetails.utils.HolidayDetailsDataContainer
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayEntity

internal class HolidayDetailsMapperImpl(private val builder: HolidayDetailsMapperBuilder) :
    HolidayDetailsMapper {

    override fun map(dataContainer: HolidayDetailsDataContainer): HolidayDetailsUiModel {
        val response = dataContainer.detailsResponse
        val excursionList = dataContainer.excursionList
        val container = dataContainer.configContainer
        val shortlistItem = dataContainer.shortlistItems
        // Null when the settings carry no abTests; the nullable value is passed through to the
        // footer builder unchanged.
        val showDeposit = dataContainer.settings.abTests?.deposit
        // Shortlisting is offered only when the response has a non-empty package id and the
        // settings switch it on; an empty id turns it off whatever the setting says.
        val isShortlistActive = response.getPackageId().isNotEmpty()
                && dataContainer.settings.isShortlistActive
        return HolidayDetailsUiModel(
            buildSections(
                response = response,
                excursionList = excursionList,
                shortlistItem = shortlistItem,
                isShortlistActive = isShortlistActive,
                shouldShowExcursionCarousel = dataContainer.shouldShowExcursionCarousel
            ),
            buildPriceFooter(response, container.resultsConfig, showDeposit),
            buildHeader(response),
            buildToolbar(response),
            buildPriceBreakdown(response, container.resultsConfig)
        )
    }

    /**
     * Each builder call returns a section's view models or null. Nulls are dropped and the rest
     * are concatenated, so screen order is the order written in listOf, not the order of building.
     * Only the Accommodation section receives the shortlist entry and the flag.
     */
    fun buildSections(
        response: HolidayDetailsResponse,
        excursionList: ExcursionsList,
        shortlistItem: ShortlistHolidayEntity?,
        isShortlistActive: Boolean,
        shouldShowExcursionCarousel: Boolean
    ): List<BaseViewModel> {
        // Built before the list but placed after Weather. When the carousel is off, an empty list
        // is used, and flattening an empty list adds no items.
        val excursions = if (shouldShowExcursionCarousel) {
            builder.buildSection(HolidayDetailsMapperType.Excursions, response, excursionList)
        } else {
            emptyList()
        }
        return listOf(
            builder.buildSection(HolidayDetailsMapperType.Accommodation, response, excursionList, shortlistItem, isShortlistActive),
            builder.buildSection(HolidayDetailsMapperType.Overview, response, excursionList),
            builder.buildSection(HolidayDetailsMapperType.Featured, response, excursionList),
            builder.buildSection(HolidayDetailsMapperType.Location, response, excursionList),
            builder.buildSection(HolidayDetailsMapperType.Facilities, response, excursionList),
            builder.buildSection(HolidayDetailsMapperType.Rooms, response, excursionList),
            builder.buildSection(HolidayDetailsMapperType.BoardBasis, response, excursionList),
            builder.buildSection(HolidayDetailsMapperType.Concept, response, excursionList),
            builder.buildSection(HolidayDetailsMapperType.Weather, response, excursionList),
            excursions?.orNullIfEmptyList,
            builder.buildSection(HolidayDetailsMapperType.GenericSections, response, excursionList),
            builder.buildSection(HolidayDetailsMapperType.LegalImages, response, excursionList)
        ).filterNotNull().flatten()
    }

    fun buildPriceFooter(
        response: HolidayDetailsResponse,
        configuration: HolidaySearchResultsConfiguration?,
        showDeposit: Boolean?
    ): PriceFooterUIModel = builder.buildPriceFooter(response, configuration, showDeposit)

    fun buildHeader(response: HolidayDetailsResponse): HeaderUiModel = builder.buildHeader(response)

    fun buildPriceBreakdown(
        response: HolidayDetailsResponse,
        configuration: HolidaySearchResultsConfiguration?
    ): PriceBreakdownUiModel = builder.buildPriceBreakdown(response, configuration)

    /**
     * The two true flags are passed unchanged to ToolbarUiModel; the title is the accommodation
     * name.
     */
    fun buildToolbar(response: HolidayDetailsResponse): ToolbarUiModel =
        ToolbarUiModel(response.getAccommodation().name, true, true)
}
