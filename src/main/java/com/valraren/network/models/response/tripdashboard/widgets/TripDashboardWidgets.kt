/*
 * Groups a section's widgets by kind, one list per JSON key. Each list is nullable, so callers
 * must handle null separately from an empty list. The carousel element types come from the
 * carousel subpackage.
 */
package com.valraren.network.models.response.tripdashboard.widgets

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.tripdashboard.widgets.carousel.LargeCarousel
import com.valraren.network.models.response.tripdashboard.widgets.carousel.SmallCarousel

data class TripDashboardWidgets(
    @JsonProperty("longContent") val longContent: List<LongContent>?,
    @JsonProperty("compact") val compact: List<Compact>?,
    @JsonProperty("smallCarousel") val smallCarousel: List<SmallCarousel>?,
    @JsonProperty("largeCarousel") val largeCarousel: List<LargeCarousel>?
)
