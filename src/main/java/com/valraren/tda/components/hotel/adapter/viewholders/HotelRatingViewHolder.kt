/*
 * Binds a hotel rating item: a title, an optional TripAdvisor image with an optional description
 * line, and an optional TUI rating image. Each image is loaded by creating an ImageLoader, setting
 * its url and target view, and then calling load. Views are only shown here, never hidden.
 */
package com.valraren.tda.components.hotel.adapter.viewholders

import android.view.View

import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.components.hotel.adapter.viewholders.base.HotelBaseViewHolder
import com.valraren.tda.components.hotel.viewmodels.HotelRatingViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.images.ImageLoader
import com.valraren.tda.databinding.HotelViewHolderRatingsBinding

class HotelRatingViewHolder(itemView: View) : HotelBaseViewHolder<HotelRatingViewModel>(itemView) {

    val binding = HotelViewHolderRatingsBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        with(binding) {
            ratingTitle.buildPositionContentDescription(R.string.hotel_list_item_rating_title, position)
            tuiRatingImage.buildPositionContentDescription(R.string.hotel_list_item_tui_rating_image, position)
            tripAdvisorImage.buildPositionContentDescription(R.string.hotel_list_item_tripadvisor_rating_image, position)
            tripAdvisorCounter.buildPositionContentDescription(R.string.hotel_list_item_tripadvisor_rating_description, position)
        }
    }

    override fun bind(model: HotelRatingViewModel, listener: BaseInteractionListener) {
        super.bind(model, listener)

        Sydalio.setTextValue(binding.ratingTitle, model.title)
        // A blank URL, including a whitespace-only one, skips the TripAdvisor image and its
        // description line together, so the description never appears without the image.
        if (!model.tripAdvisorImageUrl.isBlank()) {
            binding.tripAdvisorImage.show()
            val loader = ImageLoader.create(binding.tripAdvisorImage.context)
            loader.url = model.tripAdvisorImageUrl
            loader.imageView = binding.tripAdvisorImage
            loader.load()

            if (model.tripAdvisorDescriptionText.length > 0) {
                binding.tripAdvisorCounter.show()
                Sydalio.setTextValue(binding.tripAdvisorCounter, model.tripAdvisorDescriptionText)
            }
        }

        // Unlike the TripAdvisor check, this one uses isNullOrEmpty, so a whitespace-only URL
        // still shows the view and starts a load.
        if (!model.tuiRatingImageUrl.isNullOrEmpty()) {
            binding.tuiRatingImage.show()
            val loader = ImageLoader.create(binding.tuiRatingImage.context)
            // Non-null here because of the isNullOrEmpty check above.
            loader.url = model.tuiRatingImageUrl!!
            loader.imageView = binding.tuiRatingImage
            loader.load()
        }
    }
}
