/*
 * Turns saved search form and filter state into bubble models. buildBubbles adds, in order, a
 * filter, departure airport, destination and date bubble, each only when its data is present, so
 * each type appears at most once. List fields show their first entry as the title and the rest as
 * a plus-count badge. buildFiltersBubble makes a lone filter bubble.
 */
package com.valraren.tda.components.search.bubbles.mappers

import app.util.date.DateHelper
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.components.search.bubbles.models.BubbleItemUiModel
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.utils.MarketResolver
import com.valraren.tda.data.models.search.holiday.config.SelectionItem
import com.valraren.tda.data.storage.provider.tables.filters.FiltersEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchFormEntity
import com.valraren.utils.date.TuiDateFormat

@Suppress("ReturnCount", "MaximumLineLength")
class BubblesMapper(
    private val stringProvider: StringProvider,
    private val dateUtils: DateHelper
) {

    @SuppressWarnings("MagicNumber")
    private fun buildPlusCountBadge(selectionItems: List<SelectionItem>): String? {
        val count = selectionItems.size - 1

        return if (count > 0) {
            stringProvider.getFormattedString(R.string.bubble_badge_plus_count, count)
        } else {
            null
        }
    }

    fun buildBubbles(
        bubblesData: Pair<HolidaySearchFormEntity?, FiltersEntity?>,
        marketResolver: MarketResolver
    ): MutableList<BubbleItemUiModel> {
        val bubbles = mutableListOf<BubbleItemUiModel>()

        // The filter bubble is added only when the filters are not all empty. Its badge is the
        // selected filter count, or null when that count is 0.
        bubblesData.second
            ?.takeIf { !it.filters.isAllEmptyFilters() }
            ?.let {
                val filtersBadge = it.selectedFilters.size.intOrZero()
                    .takeIf { counter -> counter > 0 }
                    ?.toString()

                bubbles.add(
                    BubbleItemUiModel(
                        title = stringProvider.getString(R.string.edit_search_bubbles_filters),
                        badgeText = filtersBadge,
                        bubbleType = BubbleItemUiModel.Types.FILTER
                    )
                )
            }

        // The departure bubble is skipped entirely when isJapanOrNl is true. An empty airport list
        // adds nothing, because firstOrNull returns null.
        if (!marketResolver.isJapanOrNl) {
            bubblesData.first?.departureAirports
                ?.let { result ->
                    val plusCountBadge = buildPlusCountBadge(result)
                    result
                        .firstOrNull()
                        ?.let { bubbles.add(BubbleItemUiModel(it.name, plusCountBadge, BubbleItemUiModel.Types.FLYING_FROM)) }
                }
        }

        bubblesData.first?.whereTo
            ?.let { whereTo ->
                val plusCountBadge = buildPlusCountBadge(whereTo)
                val bub = whereTo.firstOrNull()
                bub?.let { bubbles.add(BubbleItemUiModel(it.name, plusCountBadge, BubbleItemUiModel.Types.DESTINATIONS)) }
            }

        // The date bubble has no badge, and its title is the date in the abbreviated month format.
        bubblesData.first?.departureDate?.let {
            bubbles.add(
                BubbleItemUiModel(
                    title = dateUtils.getStringFromDate(it, TuiDateFormat.FORMAT_ABBREVIATED_MONTH),
                    bubbleType = BubbleItemUiModel.Types.DATE
                )
            )
        }

        return bubbles
    }

    /**
     * Unlike buildBubbles, this always returns a filter bubble, even for a null entity, which just
     * gets no badge; it also uses a different title string.
     */
    fun buildFiltersBubble(bubblesData: FiltersEntity?): BubbleItemUiModel =
        BubbleItemUiModel(
            title = stringProvider.getString(R.string.search_results_map_filters),
            badgeText = bubblesData?.selectedFilters
                ?.size
                ?.intOrZero()
                ?.takeIf { it > 0 }
                ?.toString(),
            bubbleType = BubbleItemUiModel.Types.FILTER
        )
}
