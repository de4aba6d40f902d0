/*
 * Top-level widgets reply: a non-null list of sections, each holding its own widget lists.
 */
package com.valraren.network.models.response.tripdashboard.widgets

import com.fasterxml.jackson.annotation.JsonProperty

data class TripDashboardWidgetsResponse(
    @JsonProperty("sections") val sections: List<Section>
)
