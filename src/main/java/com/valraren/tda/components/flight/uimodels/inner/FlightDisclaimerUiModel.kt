/*
 * Parcelable flight list item holding a single disclaimer body text.
 */
package com.valraren.tda.components.flight.uimodels.inner

import kotlinx.android.parcel.Parcelize

@Parcelize
data class FlightDisclaimerUiModel(
    val body: String
) : BaseFlightUiModel(BaseFlightUiModel.Types.DISCLAIMER)
