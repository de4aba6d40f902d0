/*
 * Lays out a row of tappable legal images, each loaded from a URL and opening a redirection URL
 * when tapped. Each model entry is a pair of image URL and redirection URL. Binding empties the
 * row and then adds one weighted ImageView for each pair whose image URL is not empty. The
 * listener is passed on only when it is a HolidayDetailsListener; with any other listener a tap
 * does nothing.
 */
package com.valraren.tda.components.holidaydetails.adapters.viewholders

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.LinearLayoutCompat

import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.holidaydetails.adapters.HolidayDetailsListener
import com.valraren.tda.components.holidaydetails.uimodels.LegalImagesUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.images.ImageLoader
import com.valraren.tda.databinding.HolidayDetailsLegalImagesViewholderBinding

class LegalImagesViewHolder(itemView: View) : BaseViewHolder<LegalImagesUiModel>(itemView) {

    private val binding = HolidayDetailsLegalImagesViewholderBinding.bind(itemView)

    /**
     * The padding is resolved on the first image created and reused for every later image in this
     * holder.
     */
    private val padding by lazy {
        itemView.context.resources.getDimension(R.dimen.dimen_16).toInt()
    }

    override fun bindModel(
        model: LegalImagesUiModel,
        listener: BaseInteractionListener
    ) {
        super.bindModel(model, listener)
        binding.run {
            legalImages.removeAllViews()
            if (legalImages.childCount == 0) {
                // Pairs with an empty image URL are skipped, so three pairs with one empty URL
                // give two images.
                model.legalImages.forEach { pair ->
                    if (pair.first.isNotEmpty()) {
                        legalImages.addView(
                            createImageView(
                                pair,
                                listener as? HolidayDetailsListener?
                            )
                        )
                    }
                }
            }
        }
    }

    override fun applyAutomationKeys(
        config: AppConfig,
        position: Int
    ) {
        super.applyAutomationKeys(config, position)
        // This sets one description on the whole row, and unlike the other holders it does not
        // include the position.
        binding.legalImages.contentDescription =
            getString(R.string.holiday_details_legal_images)
    }

    private fun createImageView(
        image: Pair<String, String>,
        listener: HolidayDetailsListener?
    ): ImageView {
        val imageUrl = image.first
        val redirectionUrl = image.second
        return ImageView(itemView.context).apply {
            id = View.generateViewId()
            setPadding(padding, padding, padding, padding)
            // With a weight of 1 on every image, spare space along the row is shared equally among
            // them.
            layoutParams = LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1f
            )
            // The redirection URL is captured when the view is created. When the listener is null,
            // a tap does nothing.
            setOnClickListener {
                listener?.onUrlClick(redirectionUrl)
            }
        }.apply {
            // Loading starts only after the view is fully set up. No error placeholder is given
            // here, unlike on the concept card.
            ImageLoader
                .create(itemView.context)
                .withUrl(imageUrl)
                .withImageView(this)
                .load()
        }
    }
}
