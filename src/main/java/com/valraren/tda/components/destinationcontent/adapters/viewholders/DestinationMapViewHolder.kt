package com.valraren.tda.components.destinationcontent.adapters.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.ui.map.MapModule
import com.valraren.tda.compkit.ui.map.config.LocationMapMarkerUiModel
import com.valraren.tda.compkit.ui.map.config.MapConfigImpl
import com.valraren.tda.compkit.ui.map.config.MapUiSettings
import com.valraren.tda.compkit.ui.map.config.MarkerOverlay
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.destinationcontent.uimodels.DestinationMapUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderDestinationMapBinding

class DestinationMapViewHolder(itemView: View) : BaseViewHolder<DestinationMapUiModel>(itemView) {

    private val binding = ViewholderDestinationMapBinding.bind(itemView)

    /**
     * Pause runs before destroy, following the map view's lifecycle order. The next bind calls
     * setupMap again to rebuild the map.
     */
    override fun onRecycled() {
        binding.mapView.apply {
            onPause()
            onDestroy()
        }
    }

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.mapView.buildContentDescription(R.string.destination_map)
    }

    private fun setupMap(model: DestinationMapUiModel) {
        val config = MapConfigImpl(
            markerIconType = model.markerIcon,
            zoomLevel = 15,
            uiSettings = MapUiSettings(
                isCompassOn = true,
                isMapToolbarOn = true,
                markerOverlay = MarkerOverlay.TUI_TITLE_AND_SUBTITLE
            )
        )
        val mapBuilder = MapModule.createLocationBuilder(itemView.context, config)

        // There is always exactly one marker, built from this item's coordinates, name and
        // snippet.
        val markers = listOf(
            LocationMapMarkerUiModel(
                longitude = model.longitude,
                latitude = model.latitude,
                markerTitle = model.name,
                markerSubtitle = model.snippet
            )
        )
        binding.apply {
            // Defaults are applied before the marker is shown on the same view.
            mapBuilder.applyDefaults(destinationsMap)
            mapBuilder.showPoints(destinationsMap, markers, true)
        }
    }

    override fun bind(
        model: DestinationMapUiModel,
        listener: BaseInteractionListener
    ) {
        super.bind(model, listener)
        setupMap(model)

        // A new callback is registered on every bind and holds this bind's model, so a tap reports
        // the item currently shown.
        binding.mapView.getMapAsync(MapReadyListener(listener, model))
    }
}
