/*
 * Declares the builder that turns one HolidayDetailsResponse into the pieces of the holiday
 * details screen: the header, the price footer, the price breakdown and, one call per section
 * type, lists of view models. The configuration may be null in both price methods, and
 * buildSection may return null instead of a list.
 */
package com.valraren.tda.components.holidaydetails.mappers

import com.valraren.network.models.response.holidaydetails.HolidayDetailsResponse
import com.valraren.network.models.response.search.holiday.config.results.HolidaySearchResultsConfiguration
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.excursions.repository.data.ExcursionsList
import com.valraren.tda.components.holidaydetails.uimodels.PriceFooterUIModel
import com.valraren.tda.components.holidaydetails.uimodels.header.HeaderUiModel
import com.valraren.tda.components.holidaydetails.uimodels.pricebreakdown.PriceBreakdownUiModel
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayEntity

interface HolidayDetailsMapperBuilder {
    fun buildHeader(response: HolidayDetailsResponse): HeaderUiModel
    fun buildPriceFooter(
        response: HolidayDetailsResponse,
        configuration: HolidaySearchResultsConfiguration?,
        showDeposit: Boolean?
    ): PriceFooterUIModel

    fun buildPriceBreakdown(
        response: HolidayDetailsResponse,
        configuration: HolidaySearchResultsConfiguration?
    ): PriceBreakdownUiModel

    /**
     * Callers that leave out the shortlist arguments get null and false; overriding
     * implementations inherit these defaults and cannot redeclare them.
     */
    fun buildSection(
        mapper: HolidayDetailsMapperType,
        response: HolidayDetailsResponse,
        excursionList: ExcursionsList,
        shortlistItemEntity: ShortlistHolidayEntity? = null,
        isShortlistActive: Boolean = false
    ): List<BaseViewModel>?
}
