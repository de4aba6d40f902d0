/*
 * Parcelable airport endpoint of a leg: its code, its name and the actual time.
 */
package com.valraren.tda.components.flight.uimodels.inner

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class InfoUiModel(
    val airportCode: String,
    val airport: String,
    val actualTime: String,
) : Parcelable
