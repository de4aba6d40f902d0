/*
 * Describes one itinerary entry: heading, optional icon and tap target, background color,
 * priority, and prioritized subheadings and details.
 */
package com.valraren.tda.data.models.itinerary

import com.valraren.network.models.response.common.cta.richcta.RichCallToAction

data class ItineraryItem(
    val priority: Int,
    val backgroundColor: String,
    val target: RichCallToAction?,
    val iconURL: String?,
    val heading: ItineraryProperties,
    val subHeadings: List<ItineraryPrioritizedProperties>,
    val detailInfo: List<ItineraryPrioritizedProperties>,
)
