/*
 * Builds a row of image views on each bind from the model's list of (image URL, link URL) pairs,
 * loading each picture through ImageLoader and sending taps to the holiday details listener's
 * onUrlClick.
 */
package com.valraren.tda.components.holidaydetails.adapters.viewholders.pricebreakdown

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.holidaydetails.adapters.HolidayDetailsListener
import com.valraren.tda.components.holidaydetails.uimodels.pricebreakdown.PriceBreakdownImagesUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.images.ImageLoader
import com.valraren.tda.databinding.HolidayDetailsPriceBreakdownImagesBinding

/**
 * Row of clickable images, each opening its own link; refilled on every bind.
 */
internal class PriceBreakdownImagesViewHolder(itemView: View) :
    BaseViewHolder<PriceBreakdownImagesUiModel>(itemView = itemView) {

    private val binding = HolidayDetailsPriceBreakdownImagesBinding.bind(itemView)
    /**
     * Both sizes are read lazily on first use in createImageView, and toInt truncates the pixel
     * value, so 8.7px becomes 8.
     */
    private val padding: Int by lazy { itemView.context.resources.getDimension(R.dimen.dimen_8).toInt() }
    private val imageHeight: Int by lazy { itemView.context.resources.getDimension(R.dimen.dimen_64).toInt() }

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)

        // Unlike the other price breakdown holders, this ignores position and gives the whole
        // container one fixed description.
        binding.images.contentDescription = getString(R.string.holiday_details_price_breakdown_images)
    }

    /**
     * The pair is read as first = image URL and second = link URL; the click lambda captures the
     * link, and a null listener makes taps do nothing.
     */
    private fun createImageView(image: Pair<String, String>, listener: HolidayDetailsListener?): ImageView {
        val (imageUrl, linkUrl) = image
        return ImageView(itemView.context).apply {
            id = View.generateViewId()
            setPadding(0, padding, padding, padding)
            // Every image gets weight 1.0 with WRAP_CONTENT width, so the container splits its
            // spare space equally; with three images, each gets a third.
            layoutParams = LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, imageHeight, 1.0f)
            setOnClickListener { listener?.onUrlClick(linkUrl) }

            ImageLoader.create(context)
                .withUrl(imageUrl)
                .withImageView(this)
                .load()
        }
    }

    override fun bind(model: PriceBreakdownImagesUiModel, listener: BaseInteractionListener) {
        super.bind(model, listener)

        // Drop images from any previous bind, then populate the now empty container
        binding.images.removeAllViews()
        if (binding.images.childCount == 0) {
            model.images.forEach { image ->
                if (image.second.isNotEmpty()) {
                    // A listener that is not a HolidayDetailsListener becomes null here, and the
                    // images are still shown but ignore taps.
                    val holidayDetailsListener = listener as? HolidayDetailsListener

                    binding.images.addView(createImageView(image, holidayDetailsListener))
                }
            }
        }
    }
}
