/*
 * Parcelable flight list item that shows passenger details as a title and subtitle.
 */
package com.valraren.tda.components.flight.uimodels.inner

import kotlinx.android.parcel.Parcelize

@Parcelize
data class PassengerDetailsUiModel(
    val title: String,
    val subTitle: String
) : BaseFlightUiModel(BaseFlightUiModel.Types.PASSENGER_DETAILS)
