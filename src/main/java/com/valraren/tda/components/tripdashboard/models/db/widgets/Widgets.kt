/*
 * Groups one section's widgets by layout kind. Each kind is a nullable list bound from the JSON
 * field of the same name, so callers must treat null apart from an empty list.
 */
package com.valraren.tda.components.tripdashboard.models.db.widgets

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.tda.components.tripdashboard.models.db.widgets.carousel.LargeCarousel
import com.valraren.tda.components.tripdashboard.models.db.widgets.carousel.SmallCarousel
import com.valraren.tda.components.tripdashboard.models.db.widgets.compact.Compact
import com.valraren.tda.components.tripdashboard.models.db.widgets.longContent.LongContent

data class Widgets(
    @JsonProperty("longContent") val longContent: List<LongContent>?,
    @JsonProperty("compact") val compact: List<Compact>?,
    @JsonProperty("smallCarousel") val smallCarousel: List<SmallCarousel>?,
    @JsonProperty("largeCarousel") val largeCarousel: List<LargeCarousel>?
)
