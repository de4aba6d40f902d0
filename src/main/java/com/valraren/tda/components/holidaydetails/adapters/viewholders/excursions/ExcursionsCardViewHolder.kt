/*
 * Shows one excursion card: an image, a description and a click action. bind loads the image when
 * a URL is present and shows a strike-through camera icon when it is not. It then sets the
 * description and hooks a throttled click that reports the card model. applyAutomationKeys tags
 * the image and description with descriptions that include the position.
 */
package com.valraren.tda.components.holidaydetails.adapters.viewholders.excursions

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.holidaydetails.adapters.HolidayDetailsListener
import com.valraren.tda.components.holidaydetails.uimodels.ExcursionCardUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.images.ImageLoader
import com.valraren.tda.databinding.HolidayDetailsExcursionCardViewholderBinding

class ExcursionsCardViewHolder(itemView: View) : BaseViewHolder<ExcursionCardUiModel>(itemView) {

    private val binding =
        HolidayDetailsExcursionCardViewholderBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)

        binding.excursionCardImage
            .buildPositionContentDescription(R.string.holiday_details_excursion_card_image, position)

        binding.excursionCardDescription
            .buildPositionContentDescription(R.string.holiday_details_excursion_card_description, position)
    }

    override fun bind(model: ExcursionCardUiModel, listener: BaseInteractionListener) {
        super.bind(model, listener)

        // An empty URL skips the loader and sets the fallback icon directly. The loader shows a
        // grey placeholder while loading and falls back to the same icon if loading fails.
        if (model.image.isNotEmpty()) {
            ImageLoader
                .create(itemView.context)
                .apply {
                    withImageView(binding.excursionCardImage)
                    withUrl(model.image)
                    withPlaceHolder(R.drawable.grey_placeholder)
                    withErrorPlaceHolder(R.drawable.ic_camera_strike_through_with_scale_50)
                    addTransformation(2)
                    load()
                }
        } else {
            binding.excursionCardImage.setImageResource(R.drawable.ic_camera_strike_through_with_scale_50)
        }

        Sydalio.setTextValue(binding.excursionCardDescription, model.description)

        // The click only reaches onExcursionClick when the listener is a HolidayDetailsListener.
        // Any other listener makes the click do nothing. The lambda captures this bind's model, so
        // a click reports the card currently shown.
        itemView.setThrottledClickListener {
            (listener as? HolidayDetailsListener)?.onExcursionClick(model)
        }
    }

}
