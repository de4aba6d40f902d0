/*
 * Renders one destination as a carousel card: a title, an optional subtitle, a remote image with a
 * camera placeholder, and a click that is reported to a DestinationListener. applyAutomationKeys
 * tags each subview with a position-based content description. bindModel refills every view and
 * reloads the image on each bind, because a recycled holder still shows its previous item.
 */
package com.valraren.tda.components.destinationcontent.adapters.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.destinationcontent.DestinationListener
import com.valraren.tda.components.destinationcontent.uimodels.DestinationCarouselItemUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.images.ImageLoader
import com.valraren.tda.databinding.ViewholderDestinationCarouselItemBinding
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

internal class DestinationCarouselItemViewHolder(itemView: View) : BaseDestinationItemViewHolder(itemView) {

    private val binding = ViewholderDestinationCarouselItemBinding.bind(itemView)

    /**
     * Runs the base tagging first. Then it labels the root, title, subtitle and image from their
     * string resources combined with the adapter position, so each card can be told apart by its
     * position.
     */
    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.root.buildPositionContentDescription(
            R.string.destination_carousel_item_root_view,
            position
        )
        binding.title.buildPositionContentDescription(
            R.string.destination_carousel_item_title,
            position
        )
        binding.subtitle.buildPositionContentDescription(
            R.string.destination_carousel_item_subtitle,
            position
        )
        binding.image.buildPositionContentDescription(
            R.string.destination_carousel_item_image,
            position
        )
    }

    private fun loadImage(imageUrl: String?) {
        ImageLoader.create(itemView.context).apply {
            // Without a URL the placeholder drawable is shown instead
            when {
                imageUrl.isNullOrEmpty() -> withResourceId(R.drawable.ic_camera_strike_through_with_scale_50)
                else -> withUrl(imageUrl)
            }
            // A Glide cross-fade of 300 ms blends the new image over whatever the view showed
            // before.
            withAnimationOptions(DrawableTransitionOptions.withCrossFade(300))
            // The same drawable is used when loading fails, so a missing URL and a failed download
            // look alike.
            withErrorPlaceHolder(R.drawable.ic_camera_strike_through_with_scale_50)
            withImageView(binding.image)
        }.load()
    }

    override fun bindModel(model: DestinationCarouselItemUiModel, listener: BaseInteractionListener) {
        super.bindModel(model, listener)

        binding.title.apply {
            Sydalio.setTextValue(this, model.title)
        }

        binding.subtitle.apply {
            setTextOrHide(model.subtitle)
        }

        loadImage(model.imageUrl)

        // Each bind installs a new lambda that captures the current model, so a recycled card
        // reports the item it now shows.
        binding.root.setThrottledClickListener {
            // With a listener of any other type, the tap does nothing instead of failing.
            if (listener is DestinationListener) {
                listener.onCarouselItemClick(model)
            }
        }
    }
}
