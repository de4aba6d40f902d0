/*
 * Fills the shortlist home card from hotel shortlist entries. addValidShortlistCards keeps hotel
 * items whose status is VALID and whose timestamp is at most fourteen days old, and then
 * translates the header. With three or more such items it builds a carousel of up to six. With one
 * or two, and a secondary template of TALL_IMAGE_TEMPLATE, it turns the card itself into a
 * single-hotel tile. The shortlist interceptor also calls updateCardHeader directly. Every method
 * changes the card it is passed in place.
 */
package com.valraren.tda.components.highlights.mappers

import com.valraren.network.models.response.common.cta.richcta.Action
import com.valraren.network.models.response.common.cta.richcta.Layout
import com.valraren.network.models.response.common.cta.richcta.LayoutImage
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction
import com.valraren.network.models.response.homecards.HomeCard
import com.valraren.tda.components.shortlist.models.ShortlistItemModel
import com.valraren.tda.components.shortlist.models.ShortlistStatus
import com.valraren.tda.components.shortlist.navigation.ShortlistNavigationBuilder
import com.valraren.tda.core.resources.StringProvider
import app.util.date.DateHelper
import java.util.Date

class HighlightsShortlistCardMapper (
    private val navigationBuilder: ShortlistNavigationBuilder,
    private val stringProvider: StringProvider,
    private val dateUtils: DateHelper,
) {

    companion object {
        /**
         * Cutoff in days, compared with the day count that DateHelper.daysBetween returns.
         */
        private const val TWO_WEEKS = 14
    }

    /**
     * When no item passes the checks, the card is left untouched and even its header stays
     * untranslated.
     */
    fun addValidShortlistCards(
        shortlistItems: List<ShortlistItemModel>,
        shortlistHomeCard: HomeCard,
        isShortlistNative: Boolean
    ) {
        // Shortlist models that are not hotels are dropped before validation.
        val hotelShortlistItems =
            shortlistItems.filterIsInstance<ShortlistItemModel.HotelShortlistItemModel>()
        val validItems = hotelShortlistItems.filter { validItem ->
            isValidItem(validItem)
        }

        if (validItems.isNotEmpty()) {
            updateCardHeader(shortlistHomeCard, validItems.size)
                // This threshold of three matches updateCardHeader. Two valid items, for example,
                // translate the theme and never build a carousel.
                if (validItems.size >= 3) {
                    addShortlistCarousel(
                        validItems,
                        isShortlistNative,
                        shortlistHomeCard
                    )
                } else {
                    // With a null or different secondary template, one or two items change only
                    // the header.
                    shortlistHomeCard.layout?.secondaryTemplate?.let { secondaryTemplate ->
                        if (secondaryTemplate == "TALL_IMAGE_TEMPLATE") {
                            setSingleShortlistItem(validItems, shortlistHomeCard, isShortlistNative)
                        }
                    }
                }
        }
    }



    private fun isValidItem(item:ShortlistItemModel.HotelShortlistItemModel): Boolean {
        // The timestamp is read as epoch milliseconds. An item saved 15 days ago gives 15, which
        // is more than 14, so it is excluded; one saved 14 days ago is kept.
        return item.shortlistItemStatus == ShortlistStatus.VALID.statusId && // valid within the cutoff period
                dateUtils.daysBetween(Date(item.timestamp), dateUtils.getNow()) <= TWO_WEEKS
    }

    /**
     * Three or more items translate the title; fewer, including zero, translate the theme. A null
     * card, layout or field is a no-op.
     */
    fun updateCardHeader(shortlistHomeCard: HomeCard?, itemsSize: Int) {
        if (itemsSize >= 3){
            shortlistHomeCard?.layout?.title?.let {
                shortlistHomeCard.layout?.title = stringProvider.getTranslation(it)
            }
        } else {
            shortlistHomeCard?.layout?.theme?.let {
                shortlistHomeCard.layout?.theme = stringProvider.getTranslation(it)
            }
        }
    }

    private fun setSingleShortlistItem(
        validItems: List<ShortlistItemModel.HotelShortlistItemModel>,
        shortlistHomeCard: HomeCard,
        isShortlistNative: Boolean
    ) {
        // Only the first valid item is shown; callers reach this only with a non-empty list.
        val singleValidItem = validItems.first()
        with(shortlistHomeCard.layout) {
            // The card switches to its secondary template, and the hotel image URL is used for
            // both image arguments.
            this?.template = this?.secondaryTemplate
            this?.image = LayoutImage(singleValidItem.imageUrl, singleValidItem.imageUrl)
            this?.title = singleValidItem.hotelName
            this?.subtitle = singleValidItem.hotelDestination
        }
        val singleShortlistItem = Action(
            target = navigationBuilder.buildHotelLink(singleValidItem, isShortlistNative)
        )

        // Replacing the card's action makes a tap on the whole card open this hotel.
        shortlistHomeCard.action = singleShortlistItem
    }

    private fun addShortlistCarousel(
        validItems: List<ShortlistItemModel.HotelShortlistItemModel>,
        isShortlistNative: Boolean,
        shortlistHomeCard: HomeCard
    ) {
        // At most six items are shown, but the header was counted from all valid items. For
        // example, eight valid items give six carousel entries under a header chosen for eight.
        val shortlistCarouselItems = validItems.take(6)
            .map { shortlistItem ->
                val deeplink = navigationBuilder.buildHotelLink(shortlistItem, isShortlistNative)
                RichCallToAction(
                    layout = Layout(
                        title = shortlistItem.hotelName,
                        subtitle = shortlistItem.hotelDestination,
                        image = LayoutImage(
                            shortlistItem.imageUrl,
                            shortlistItem.imageUrl
                        )
                    ),
                    action = Action(target = deeplink)
                )
            }

        // A null carousel stays null, so no items are attached.
        shortlistHomeCard.layout?.carousel =
            shortlistHomeCard.layout?.carousel?.copy(carouselItems = shortlistCarouselItems)
    }
}
