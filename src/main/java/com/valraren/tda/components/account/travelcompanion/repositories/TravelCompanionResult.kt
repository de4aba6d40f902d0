/*
 * Pairs a banner string resource with the companion it concerns; the companion is null unless it
 * is passed in.
 */
package com.valraren.tda.components.account.travelcompanion.repositories

import androidx.annotation.StringRes

import com.valraren.authentication.model.success.TravelCompanion

data class TravelCompanionResult(
    @StringRes val resId: Int,
    val travelCompanion: TravelCompanion? = null
)
