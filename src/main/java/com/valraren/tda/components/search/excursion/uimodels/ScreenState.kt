/*
 * States the excursion place search screen can be in, from nearby lookup and place lists to errors
 * and a location-settings resolution prompt.
 */
package com.valraren.tda.components.search.excursion.uimodels

import androidx.annotation.StringRes
import com.google.android.gms.common.api.ResolvableApiException

sealed class ScreenState {
    data class Nearby(
        val isLoading: Boolean,
        @StringRes val labelId: Int = -1,
        val locationName: String? = null
    ) : ScreenState()

    data class Places(val places: List<BasePlacesUiModel>) : ScreenState()
    data class PopularPlaces(val places: List<BasePlacesUiModel>) : ScreenState()
    object Error : ScreenState()
    object Empty : ScreenState()
    object CloseScreen : ScreenState()
    data class LocationResolutionNeeded(val exception: ResolvableApiException) : ScreenState()
}
