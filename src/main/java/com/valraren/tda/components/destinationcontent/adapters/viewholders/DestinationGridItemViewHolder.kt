/*
 * Renders one destination as a grid cell with a title and an image, and reports taps to a
 * DestinationListener. It mirrors the carousel item holder, but it has no subtitle and loads its
 * image without a cross-fade.
 */
package com.valraren.tda.components.destinationcontent.adapters.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.destinationcontent.DestinationListener
import com.valraren.tda.components.destinationcontent.uimodels.DestinationCarouselItemUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.images.ImageLoader
import com.valraren.tda.databinding.ViewholderDestinationGridItemBinding

internal class DestinationGridItemViewHolder(itemView: View) :
    BaseDestinationItemViewHolder(itemView) {

    private val binding = ViewholderDestinationGridItemBinding.bind(itemView)

    /**
     * Base tags are applied first. Then the root, title and image get grid-specific descriptions
     * that carry the position, which keeps them apart from the carousel item tags.
     */
    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.root.buildPositionContentDescription(
            R.string.destination_grid_item_root_view,
            position
        )
        binding.title.buildPositionContentDescription(R.string.destination_grid_item_title, position)
        binding.image.buildPositionContentDescription(R.string.destination_grid_item_image, position)
    }

    private fun loadImage(imageUrl: String?) {
        ImageLoader.create(itemView.context).apply {
            // Without a URL the placeholder drawable is shown instead
            when {
                imageUrl.isNullOrEmpty() -> withResourceId(R.drawable.ic_camera_strike_through_with_scale_50)
                else -> withUrl(imageUrl)
            }
            // Failed loads fall back to the same camera drawable used when no URL is given.
            withErrorPlaceHolder(R.drawable.ic_camera_strike_through_with_scale_50)
            withImageView(binding.image)
        }.load()
    }

    override fun bindModel(model: DestinationCarouselItemUiModel, listener: BaseInteractionListener) {
        super.bindModel(model, listener)

        binding.title.apply {
            Sydalio.setTextValue(this, model.title)
        }

        loadImage(model.imageUrl)

        // A new lambda is installed on each bind and captures the current model, so a recycled
        // cell reports the item it now shows.
        binding.root.setThrottledClickListener {
            // If the listener is not a DestinationListener, the tap is ignored.
            if (listener is DestinationListener) {
                listener.onCarouselItemClick(model)
            }
        }
    }

}
