/*
 * Root of the trip dashboard response, which Jackson fills with a header, a list of sections and a
 * footer.
 */
package com.valraren.network.models.response.tripdashboard

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All three fields are non-null.
 */
data class TripDashboardResponse(
    @JsonProperty("header") val header: HeaderResponse,
    @JsonProperty("sections") val sections: List<SectionResponse>,
    @JsonProperty("footer") val footer: FooterResponse
)
