/*
 * Converts a trip dashboard widgets network response into the db entity that stores it under a
 * booking id, the reverse of TripDashboardWidgetsDbMapper. The public entry point maps the
 * response sections into a response entity and then wraps that together with the booking id. Each
 * section's four widget lists go through one helper per widget kind, and both carousel kinds share
 * buildItems. Fully qualified names select the db types that share simple names with the imported
 * network types.
 */
package com.valraren.tda.components.tripdashboard.models.db.utils

import com.valraren.network.models.response.tripdashboard.widgets.Compact
import com.valraren.network.models.response.tripdashboard.widgets.LongContent
import com.valraren.network.models.response.tripdashboard.widgets.Section
import com.valraren.network.models.response.tripdashboard.widgets.TripDashboardWidgets
import com.valraren.network.models.response.tripdashboard.widgets.TripDashboardWidgetsResponse
import com.valraren.network.models.response.tripdashboard.widgets.carousel.Item
import com.valraren.network.models.response.tripdashboard.widgets.carousel.LargeCarousel
import com.valraren.network.models.response.tripdashboard.widgets.carousel.SmallCarousel
import com.valraren.tda.components.tripdashboard.models.db.widgets.TripDashboardWidgetsEntity
import com.valraren.tda.components.tripdashboard.models.db.widgets.TripDashboardWidgetsResponseEntity
import com.valraren.tda.components.tripdashboard.models.db.widgets.Widgets
import com.valraren.tda.core.resources.StringProvider

class TripDashboardWidgetsNetworkMapper(val stringProvider: StringProvider) {

    /**
     * Wraps the mapped sections in the response entity that TripDashboardWidgetsEntity nests;
     * TripDashboardWidgetsDbMapper later reads the same sections back from it.
     */
    private fun buildTripDashboardWidgetsResponseEntity(
        tripDashboardWidgetsResponse: TripDashboardWidgetsResponse,
    ) = TripDashboardWidgetsResponseEntity(
        buildSections(tripDashboardWidgetsResponse.sections),
    )

    /**
     * Null input stays null and an empty list stays empty, preserving whether a section had
     * compact widgets at all.
     */
    private fun buildCompact(
        compact: List<Compact>?,
    ): List<com.valraren.tda.components.tripdashboard.models.db.widgets.compact.Compact>? =
        compact?.map { widget ->
            com.valraren.tda.components.tripdashboard.models.db.widgets.compact.Compact(
                widget.id,
                widget.title,
                widget.subTitle,
                widget.icon,
                widget.iconURL
            )
        }

    /**
     * The network item's subtitle is read here and passed positionally with title, image and
     * target, so argument order must match the db item constructor.
     */
    private fun buildItems(items: List<Item>): List<com.valraren.tda.components.tripdashboard.models.db.widgets.carousel.Item> =
        items.map { item ->
            com.valraren.tda.components.tripdashboard.models.db.widgets.carousel.Item(
                item.title,
                item.subtitle,
                item.image,
                item.target
            )
        }

    /**
     * A null group list returns null; each group keeps its id and title, and its items go through
     * buildItems.
     */
    private fun buildLargeCarousel(largeCarousel: List<LargeCarousel>?): List<com.valraren.tda.components.tripdashboard.models.db.widgets.carousel.LargeCarousel>? =
        largeCarousel?.map { carouselGroup ->
            com.valraren.tda.components.tripdashboard.models.db.widgets.carousel.LargeCarousel(
                carouselGroup.id,
                carouselGroup.title,
                buildItems(carouselGroup.items)
            )
        }

    /**
     * Copies id, title, subtitle, icon and icon URL for each widget in order; null input stays
     * null.
     */
    private fun buildLongContent(longContent: List<LongContent>?): List<com.valraren.tda.components.tripdashboard.models.db.widgets.longContent.LongContent>? =
        longContent?.map { widget ->
            com.valraren.tda.components.tripdashboard.models.db.widgets.longContent.LongContent(
                widget.id,
                widget.title,
                widget.subTitle,
                widget.icon,
                widget.iconURL
            )
        }

    /**
     * Section ids and order are kept; widget contents are delegated to buildWidgets.
     */
    private fun buildSections(sections: List<Section>): List<com.valraren.tda.components.tripdashboard.models.db.widgets.Section> = sections.map { section ->
        com.valraren.tda.components.tripdashboard.models.db.widgets.Section(
            section.id,
            buildWidgets(section.widgets)
        )
    }

    /**
     * Mirrors buildLargeCarousel but produces the db small carousel type.
     */
    private fun buildSmallCarousel(smallCarousel: List<SmallCarousel>?): List<com.valraren.tda.components.tripdashboard.models.db.widgets.carousel.SmallCarousel>? =
        smallCarousel?.map { carouselGroup ->
            com.valraren.tda.components.tripdashboard.models.db.widgets.carousel.SmallCarousel(
                carouselGroup.id,
                carouselGroup.title,
                buildItems(carouselGroup.items)
            )
        }

    /**
     * Arguments follow the Widgets constructor order of long content, compact, small carousel,
     * large carousel, which is the same order the db mapper uses when reading them back.
     */
    private fun buildWidgets(widgets: TripDashboardWidgets) = Widgets(
        buildLongContent(widgets.longContent),
        buildCompact(widgets.compact),
        buildSmallCarousel(widgets.smallCarousel),
        buildLargeCarousel(widgets.largeCarousel)
    )

    /**
     * The booking id is stored beside the mapped response entity unchanged. An empty sections list
     * still yields an entity, just one with no sections.
     */
    fun buildTripDashboardWidgetsDbEntityFrom(
        tripDashboardResponse: TripDashboardWidgetsResponse,
        bookingId: String
    ): TripDashboardWidgetsEntity = TripDashboardWidgetsEntity(
        buildTripDashboardWidgetsResponseEntity(tripDashboardResponse),
        bookingId
    )
}
