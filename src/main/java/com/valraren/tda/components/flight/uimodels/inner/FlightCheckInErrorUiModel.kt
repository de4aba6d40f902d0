/*
 * Parcelable flight item carrying a check-in error message and the label for retrying.
 */
package com.valraren.tda.components.flight.uimodels.inner

import kotlinx.android.parcel.Parcelize

@Parcelize
data class FlightCheckInErrorUiModel(
    val errorMessage: String,
    val retryText: String
) : BaseFlightUiModel(BaseFlightUiModel.Types.FLIGHT_CHECK_IN_ERROR)
