/*
 * Parcelable highlight card for one flight leg, with origin and destination, the airline name, and
 * an optional schedule, icon URL and badge.
 */
package com.valraren.tda.components.flight.uimodels.inner

import kotlinx.android.parcel.Parcelize

@Parcelize
data class FlightHighlightUiModel(
    val flightLegTitle: String,
    val scheduledSection: ScheduledSectionUiModel?,
    val originInfo: InfoUiModel,
    val destinationInfo: InfoUiModel,
    val flightAirlinesName: String,
    val iconUrl: String?,
    val badge: BadgeUiModel?
) : BaseFlightUiModel(BaseFlightUiModel.Types.FLIGHT_HIGHLIGHT)
