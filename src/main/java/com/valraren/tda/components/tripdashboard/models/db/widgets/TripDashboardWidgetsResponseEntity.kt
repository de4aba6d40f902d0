/*
 * Top-level dashboard response: the ordered list of sections under JSON "sections".
 */
package com.valraren.tda.components.tripdashboard.models.db.widgets

import com.fasterxml.jackson.annotation.JsonProperty

data class TripDashboardWidgetsResponseEntity(
    @JsonProperty("sections") val sections: List<Section>
)
