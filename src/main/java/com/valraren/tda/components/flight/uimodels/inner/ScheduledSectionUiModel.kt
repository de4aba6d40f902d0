/*
 * Parcelable group of a title with departure and arrival ScheduledTime values, each written to the
 * Parcel as a nested Parcelable.
 */
package com.valraren.tda.components.flight.uimodels.inner

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScheduledSectionUiModel(
    val title: String,
    val departureTime: ScheduledTime,
    val arrivalTime: ScheduledTime,
) : Parcelable
