/*
 * Parcelable label that pairs display text with a color resource used as its background.
 */
package com.valraren.tda.components.flight.uimodels.inner

import android.os.Parcelable

import androidx.annotation.ColorRes

import kotlinx.android.parcel.Parcelize

@Parcelize
data class BadgeUiModel(
    val text: String,
    @ColorRes val backgroundColor: Int
) : Parcelable
