/*
 * Turns a stored location-and-map entity into what the screen shows: an optional map marker model
 * and a flat list of view models. toContent drives the work. It asks toMapUiModel for the map
 * part, then turns each text block into a title, a separator, the block's text with its truncation
 * limits, and another separator. The map part needs both stored coordinates and a positive Play
 * Services check from the injected wrapper.
 */
package com.valraren.tda.components.holidaydetails.locationandmap.mapper

import androidx.annotation.VisibleForTesting
import com.valraren.network.models.response.common.text.Collapsible
import com.valraren.network.models.response.common.text.TextItems
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.compkit.ui.viewmodels.TitleViewModel
import com.valraren.tda.compkit.ui.viewmodels.TruncatedTextUIModel
import com.valraren.tda.compkit.utils.GoogleApiAvailabilityWrapper
import com.valraren.tda.components.holidaydetails.locationandmap.uimodels.MapUiModel
import com.valraren.tda.data.storage.provider.tables.holidaydetails.LocationAndMapEntity

/**
 * A class mapper for the Location And Map item of Hod Details
 */
class LocationAndMapMapper(
    private val googleApiAvailabilityWrapper: GoogleApiAvailabilityWrapper
) {

    /**
     * Both limits fall back to Int.MAX_VALUE when the entity has no collapsible settings. The
     * block's items are joined with newlines, so ["a", "b"] becomes "a\nb".
     */
    private fun toTruncatedText(
        collapsible: Collapsible?,
        genericSection: TextItems
    ): TruncatedTextUIModel {
        return TruncatedTextUIModel(
            truncateWhen = collapsible?.truncateWhen ?: Int.MAX_VALUE,
            truncateTo = collapsible?.truncateTo ?: Int.MAX_VALUE,
            description = genericSection.items.joinToString("\n")
        )
    }

    @VisibleForTesting
    fun toMapUiModel(map: LocationAndMapEntity?): MapUiModel? =
        with(map) {
            val latitude = map?.latitude
            val longitude = map?.longitude
            // Gives null when Play Services is unavailable, the entity is null or either
            // coordinate is missing. The local vals let the compiler treat the coordinates as
            // non-null Doubles inside the branch.
            return if (googleApiAvailabilityWrapper.isPlayServicesAvailable && map != null && latitude != null && longitude != null) {
                MapUiModel(
                    latitude = latitude,
                    longitude = longitude,
                    title = map.markerTitle ?: ""
                )
            } else null
        }

    /**
     * A missing block title becomes an empty string, shown in the Title20DarkBold style.
     */
    private fun toTitleViewModel(textItems: TextItems) =
        TitleViewModel(
            title = textItems.title ?: "",
            fontStyleId = R.style.Title20DarkBold
        )

    /**
     * Map location and map content, create a map UI data object and a sequential list of
     * lists
     * @param locationAndMap location and map entity from database
     * @return a pair (mapUiModel, whatsOnContentData)
     */
    fun toContent(locationAndMap: LocationAndMapEntity?):
            Pair<MapUiModel?, MutableList<BaseViewModel>> {
        val mapUiModel = toMapUiModel(map = locationAndMap)
        // The collapsible settings are read once and applied to every text block.
        val collapsible = locationAndMap?.locationAndMap?.collapsible
        val whatsOnContentData = mutableListOf<BaseViewModel>()
        // Each text block adds four entries, so three blocks give twelve. A null entity or null
        // text list leaves the list empty, and the view model reports that as its empty state.
        locationAndMap
            ?.locationAndMap
            ?.text?.forEach { textItems ->
                whatsOnContentData.add(toTitleViewModel(textItems = textItems))
                // add space between title and content
                whatsOnContentData.add(SeparatorViewModel(20005))
                whatsOnContentData.add(toTruncatedText(collapsible, textItems))
                // add space between each block of text
                whatsOnContentData.add(SeparatorViewModel(20005))
            }
        return Pair(mapUiModel, whatsOnContentData)
    }
}
