/*
 * Parcelable flight list item showing a titled block of extra text, tagged ADDITIONAL_INFO.
 */
package com.valraren.tda.components.flight.uimodels.inner

import kotlinx.android.parcel.Parcelize

@Parcelize
data class FlightAdditionalInfoUiModel(
    val title: String,
    val text: String
) : BaseFlightUiModel(BaseFlightUiModel.Types.ADDITIONAL_INFO)
