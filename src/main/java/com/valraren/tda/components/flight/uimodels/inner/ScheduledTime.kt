/*
 * Parcelable pair of a time string and crossed flag, nested twice inside ScheduledSectionUiModel.
 */
package com.valraren.tda.components.flight.uimodels.inner

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScheduledTime(
    val time: String,
    val crossed: Boolean,
) : Parcelable
