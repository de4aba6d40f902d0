/*
 * Parcelable flight item that heads a multi-leg section with a title.
 */
package com.valraren.tda.components.flight.uimodels.inner

import kotlinx.android.parcel.Parcelize

@Parcelize
data class FlightMultiLegUiModel(
    val title: String,
    val icon: String? = null
) : BaseFlightUiModel(BaseFlightUiModel.Types.FLIGHT_MULTI_LEG)
