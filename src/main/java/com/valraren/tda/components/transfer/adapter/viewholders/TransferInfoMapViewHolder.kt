/*
 * Renders a map of the model's points inside a list item. Each bind builds a fresh map
 * configuration from the model's route icons and fixed UI settings, creates a location builder
 * with it, and applies the points to the bound map view. The map view also gets a position-based
 * content description for automation.
 */
package com.valraren.tda.components.transfer.adapter.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.map.MapModule
import com.valraren.tda.compkit.ui.map.config.MapConfigImpl
import com.valraren.tda.compkit.ui.map.config.MapUiSettings
import com.valraren.tda.compkit.ui.map.config.MarkerOverlay
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.transfer.uimodels.TransferInfoMapUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderTransferInfoMapBinding

class TransferInfoMapViewHolder(itemView: View) : BaseViewHolder<TransferInfoMapUiModel>(itemView) {

    private val binding = ViewholderTransferInfoMapBinding.bind(itemView)

    override fun bind(model: TransferInfoMapUiModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        renderMap(model)
    }

    private fun renderMap(model: TransferInfoMapUiModel) {
        // These settings are identical for every item; only the route icons and the points come
        // from the model.
        val uiSettings = MapUiSettings(mapToolbarEnabled = true, overlay = MarkerOverlay.TUI_TITLE)
        val config = MapConfigImpl(
            routeIcon = model.routeIcon,
            routeIconStop = model.routeIconStop,
            mapUiSettings = uiSettings
        )
        MapModule.createLocationBuilder(itemView.context, mapConfig = config).apply {
            // Markers are updated before showPoints is called, and both calls get the same map
            // view and the same mapPoints list.
            updateMarkers(binding.map, model.mapPoints)
            showPoints(binding.map, model.mapPoints, true)
        }
    }

    override fun applyAutomationKeys(config: AppConfig, viewHolderPosition: Int) {
        super.applyAutomationKeys(config, viewHolderPosition)
        binding.map.buildPositionContentDescription(
            R.string.transfer_info_map, viewHolderPosition
        )
    }
}
