/*
 * Builds the per-person/total price toggle as a single custom range filter. Cached filters come
 * first: any non-null cached list, even an empty one, is returned unchanged. Otherwise the toggle
 * is built only if every holiday carries both prices and the configuration supplies both default
 * flags. In every other case the result is null.
 */
package com.valraren.tda.components.search.filters.utils

import com.valraren.network.models.response.search.holiday.config.results.DefaultPriceView
import com.valraren.network.models.response.search.holiday.config.results.HolidaySearchResultsConfiguration
import com.valraren.network.models.response.search.result.HolidaySearchResultResponse
import com.valraren.tda.R
import com.valraren.tda.compkit.utils.UUIDGenerator
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.storage.provider.tables.filters.models.CustomRange
import com.valraren.tda.data.storage.provider.tables.filters.models.CustomRangeItem
import com.valraren.tda.data.storage.provider.tables.filters.models.Template

class CustomFiltersBuilderImpl(
    private val stringProvider: StringProvider,
    private val uuidGenerator: UUIDGenerator
) : CustomFiltersBuilder {
    /**
     * A null config leaves defaultPriceView null, so when there is also no cache the result is
     * null.
     */
    override fun buildCustomFilters(
        config: HolidaySearchResultsConfiguration?,
        holidaySearchResultResponse: HolidaySearchResultResponse,
        cachedCustomRangeFilters: List<CustomRange>?
    ): List<CustomRange>? =
        cachedCustomRangeFilters ?: createPriceToggleFilters(
            holidaySearchResultResponse,
            config?.defaultPriceView
        )

    /**
     * Returns false when the response or its holiday list is null. An empty holiday list gives
     * true, because all on an empty list is true.
     */
    private fun allHolidaysHavePrices(
        resultResponse: HolidaySearchResultResponse
    ): Boolean = resultResponse
        .response
        ?.holidays
        ?.all {
            // Both prices are needed for every holiday. One holiday missing its total makes the
            // whole check false.
            it.price?.perPerson != null && it.price?.total != null
        } ?: false

    private fun createPriceToggleFilters(
        holidaySearchResultResponse: HolidaySearchResultResponse,
        defaultPriceView: DefaultPriceView?
    ): List<CustomRange>? =
        if (allHolidaysHavePrices(holidaySearchResultResponse) &&
            defaultPriceView?.isPerPerson != null && defaultPriceView.isTotal != null
        ) {
            defaultPriceView.let { priceView ->
                val isPerPerson = priceView.isPerPerson!!
                val isTotal = priceView.isTotal!!

                // Each build gets fresh UUIDs. Items start with isFromUser false and switchValue
                // equal to the configured default, which isOriginalDefault keeps for later
                // comparison.
                val customRangeItems = listOf(
                    CustomRangeItem(
                        id = uuidGenerator.generateUuid(),
                        title = stringProvider.getString(
                            R.string.search_results_price_toggle_per_person
                        ),
                        isOriginalDefault = isPerPerson,
                        isFromUser = false,
                        value = isPerPerson
                    ),
                    CustomRangeItem(
                        id = uuidGenerator.generateUuid(),
                        title = stringProvider.getString(
                            R.string.search_results_price_toggle_total
                        ),
                        isOriginalDefault = isTotal,
                        isFromUser = false,
                        value = isTotal
                    )
                )

                // Wraps both items in one range that uses the SWITCH template with its other three
                // arguments null, and order -2.
                listOf(
                    CustomRange(
                        id = uuidGenerator.generateUuid(),
                        title = stringProvider.getString(
                            R.string.search_results_price_toggle_title
                        ),
                        items = customRangeItems,
                        template = Template(Template.TemplateType.SWITCH, null, null, null),
                        order = -2
                    )
                )
            }
        } else {
            // For example, when one holiday has no per-person price, or when isTotal is missing
            // from the config.
            null
        }
}
