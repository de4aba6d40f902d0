/*
 * Whole dashboard payload of a header, an ordered list of sections and a footer, all required and
 * kept in one entity column.
 */
package com.valraren.tda.components.tripdashboard.models.db.dashboard

import com.fasterxml.jackson.annotation.JsonProperty

data class TripDashboardResponseEntity(
    @JsonProperty("header")
    val header: Header,
    @JsonProperty("sections")
    val sections: List<Section>,
    @JsonProperty("footer")
    val footer: Footer
)
