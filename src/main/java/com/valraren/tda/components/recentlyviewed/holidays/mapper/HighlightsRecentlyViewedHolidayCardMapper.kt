/*
 * Fills a home card in place with the user's recently viewed holidays. populateCard first
 * translates text through applyTextStyle and then picks a layout by list size: three or more items
 * become carousel entries. Otherwise a card whose secondary template is TALL_IMAGE_TEMPLATE
 * switches to show the first item alone, and any other card keeps its received layout. The card is
 * changed in place rather than returned, and every entry links through the navigation builder's
 * deeplink, which also receives the deposit flag.
 */
package com.valraren.tda.components.recentlyviewed.holidays.mapper

import com.valraren.network.models.response.common.cta.richcta.Action
import com.valraren.network.models.response.common.cta.richcta.Layout
import com.valraren.network.models.response.common.cta.richcta.LayoutImage
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction
import com.valraren.network.models.response.homecards.HomeCard
import com.valraren.tda.components.shortlist.navigation.RecentlyViewedHolidayNavigationBuilder
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.storage.provider.tables.search.holiday.RecentlyViewedHolidayDetailEntity

class HighlightsRecentlyViewedHolidayCardMapper(
    private val recentlyViewedHolidayNavigation: RecentlyViewedHolidayNavigationBuilder,
    private val stringProvider: StringProvider
) {

    fun populateCard(
        recentlyViewedHolidayItems: List<RecentlyViewedHolidayDetailEntity>,
        recentlyViewedHolidayHomeCard: HomeCard,
        showDeposit: Boolean
    ) {
        applyTextStyle(recentlyViewedHolidayHomeCard, recentlyViewedHolidayItems.size)
        // Example: 5 items fill the carousel, 1 item with TALL_IMAGE_TEMPLATE shows as a single
        // card, and 2 items with another template leave the card's content as received.
        when {
            recentlyViewedHolidayItems.size >= MINIMUM_LIST_DISPLAY_SIZE -> {
                updateCarousel(recentlyViewedHolidayItems, recentlyViewedHolidayHomeCard, showDeposit)
            }
            recentlyViewedHolidayHomeCard.layout?.secondaryTemplate == "TALL_IMAGE_TEMPLATE" -> {
                populateSingleItem(recentlyViewedHolidayItems, recentlyViewedHolidayHomeCard, showDeposit)
            }
        }
    }

    private fun updateCarousel(
        recentlyViewedHolidayItems: List<RecentlyViewedHolidayDetailEntity>,
        recentlyViewedHolidayHomeCard: HomeCard,
        showDeposit: Boolean
    ) {
        // Copies the existing carousel, so its other fields are kept. If the layout is null
        // nothing is assigned, and a null carousel stays null. With 8 items only the first 6 are
        // used.
        recentlyViewedHolidayHomeCard.layout?.carousel = recentlyViewedHolidayHomeCard.layout?.carousel?.copy(
            carouselItems = recentlyViewedHolidayItems
                .take(MAX_CAROUSEL_ITEMS)
                .map { item ->
                    RichCallToAction(
                        layout = Layout(
                            title = item.holidayName,
                            subtitle = item.destinationName,
                            image = LayoutImage(
                                portrait = item.holidayPictureUrl,
                                landscape = item.holidayPictureUrl,
                            )
                        ),
                        action = Action(
                            target = recentlyViewedHolidayNavigation.buildRecentlyViewedDeeplink(item, showDeposit)
                        )
                    )
                }
        )
    }

    private fun populateSingleItem(
        recentlyViewedHolidayItems: List<RecentlyViewedHolidayDetailEntity>,
        recentlyViewedHolidayHomeCard: HomeCard,
        showDeposit: Boolean
    ) {
        // first() throws NoSuchElementException on an empty list, and populateCard reaches this
        // call when there are no items and the template matches.
        val item = recentlyViewedHolidayItems.first()
        recentlyViewedHolidayHomeCard.layout?.apply {
            // Copies secondaryTemplate into template, which replaces the card's active template.
            template = secondaryTemplate
            image = LayoutImage(
                portrait = item.holidayPictureUrl,
                landscape = item.holidayPictureUrl,
            )
            title = item.holidayName
            subtitle = item.destinationName
        }
        recentlyViewedHolidayHomeCard.action = Action(
            target = recentlyViewedHolidayNavigation.buildRecentlyViewedDeeplink(item, showDeposit)
        )
    }

    fun applyTextStyle(
        recentlyViewedHolidayHomeCard: HomeCard?,
        itemsSize: Int
    ) {
        // The stored title or theme serves as a translation key and is replaced by its translated
        // text. With 3 or more items the title is translated; with fewer, for example 2, the theme
        // is translated instead. Nothing happens when the card, the layout or the chosen field is
        // null.
        when {
            itemsSize >= MINIMUM_LIST_DISPLAY_SIZE -> {
                recentlyViewedHolidayHomeCard
                    ?.layout
                    ?.title
                    ?.let {
                        recentlyViewedHolidayHomeCard.layout?.title = stringProvider.getTranslation(it)
                    }
            }
            else -> {
                recentlyViewedHolidayHomeCard
                    ?.layout
                    ?.theme
                    ?.let {
                        recentlyViewedHolidayHomeCard.layout?.theme =
                            stringProvider.getTranslation(it)
                    }
            }
        }
    }

    companion object {
        /**
         * Both limits apply only to the carousel, which needs at least 3 items and shows at most
         * 6.
         */
        private const val MINIMUM_LIST_DISPLAY_SIZE = 3
        private const val MAX_CAROUSEL_ITEMS = 6
    }

}
