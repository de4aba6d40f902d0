/*
 * Binds a single location line from a LocationUiModel. applyAutomationKeys passes the
 * header_location string and the row index to buildPositionContentDescription. bind hands
 * item.location to setTextOrHide, which handles both the text and the view's visibility.
 */
package com.valraren.tda.compkit.ui.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.ui.viewmodels.LocationUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderLocationBinding

class LocationViewHolder(itemView: View) : BaseViewHolder<LocationUiModel>(itemView) {

    private val binding = ViewholderLocationBinding.bind(itemView)

    override fun applyAutomationKeys(appConfig: AppConfig, index: Int) {
        super.applyAutomationKeys(appConfig, index)
        with(binding) {
            location.buildPositionContentDescription(R.string.header_location, index)
        }
    }

    override fun bind(item: LocationUiModel, interactionListener: BaseInteractionListener) {
        super.bind(item, interactionListener)
        with(binding) {
            location.setTextOrHide(item.location)
        }
    }
}
