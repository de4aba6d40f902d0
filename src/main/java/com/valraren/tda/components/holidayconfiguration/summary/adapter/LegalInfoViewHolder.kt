/*
 * Shows the legal part of the holiday summary: a description, an optional terms-and-conditions
 * link and a row of remote images. Each bind fills the text, shows the terms link only when both
 * its title and URL are present, and rebuilds the image views from the model's URL pairs. A tap on
 * the link or an image calls openUrl only when the listener is a HolidaySummaryListener; otherwise
 * the tap does nothing.
 */
package com.valraren.tda.components.holidayconfiguration.summary.adapter

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.holidayconfiguration.summary.uimodels.SummaryCollapsibleLegalInfoUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.images.ImageLoader
import com.valraren.tda.databinding.SummaryLegalInfoViewholderBinding

class LegalInfoViewHolder(itemView: View) :
    BaseViewHolder<SummaryCollapsibleLegalInfoUIModel>(itemView) {

    private val binding = SummaryLegalInfoViewholderBinding.bind(itemView)

    /**
     * The JVM name is changed because the property's default getter name would clash with the
     * private getPaddingSize() function below; imageHeight is renamed for the same reason.
     */
    @get:JvmName("paddingSizeLazy")
    private val paddingSize by lazy {
        // Read once, on first use, and truncated from float pixels to an Int.
        itemView.context.resources.getDimension(R.dimen.dimen_8).toInt()
    }

    @get:JvmName("imageHeightLazy")
    private val imageHeight by lazy {
        itemView.context.resources.getDimension(R.dimen.dimen_64).toInt()
    }

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.description.buildContentDescription(R.string.holiday_configuration_summary_legal_info_description)
        binding.termsAndConditions.buildContentDescription(R.string.holiday_configuration_summary_legal_info_terms)
        binding.imagesContainer.buildContentDescription(R.string.holiday_configuration_summary_legal_info_images)
    }

    override fun bind(
        model: SummaryCollapsibleLegalInfoUIModel,
        listener: BaseInteractionListener
    ) {
        super.bind(model, listener)

        Sydalio.setTextValue(binding.description, model.description)
        // Both the title and the URL must be non-empty. If either is missing, the link is hidden
        // with gone(), so it takes no space and a click listener from an earlier bind cannot be
        // reached.
        if (model.termsTitle.isNotEmpty() && model.termsUrl.isNotEmpty()) {
            Sydalio.setTextValue(binding.termsAndConditions, model.termsTitle)
            // The lambda captures this model's URL, so a recycled holder opens the URL of the
            // model it currently shows.
            binding.termsAndConditions.setThrottledClickListener {
                (listener as? HolidaySummaryListener)?.openUrl(model.termsUrl)
            }
            binding.termsAndConditions.show()
        } else {
            binding.termsAndConditions.gone()
        }

        // Images are rebuilt on every bind; views from an earlier model are removed first
        binding.imagesContainer.removeAllViews()
        if (model.images.isNotEmpty()) {
            if (binding.imagesContainer.childCount == 0) {
                // Each pair is (image URL, redirect URL). Pairs with an empty image URL are
                // skipped, so three pairs with one empty URL give two views.
                model.images.forEach { image ->
                    if (image.first.isNotEmpty()) {
                        binding.imagesContainer.addView(
                            createImageView(
                                image = image,
                                listener = if (image.second.isNotEmpty()) {
                                    // With no redirect URL the image gets a null listener, so
                                    // tapping it does nothing.
                                    listener as? HolidaySummaryListener
                                } else {
                                    null
                                }
                            )
                        )
                    }
                }
            }
        }

        // Hidden when no view was added, which also covers a non-empty list whose image URLs are
        // all empty.
        binding.imagesContainer.toggleVisibility(binding.imagesContainer.childCount > 0)
    }

    private fun createImageView(
        image: Pair<String, String>,
        listener: HolidaySummaryListener?
    ): ImageView {
        val imageUrl = image.first
        val imageRedirectUrl = image.second

        val imageView = ImageView(itemView.context)
        // Every image has the dimen_64 height and a weight of 1, so the container shares spare
        // space equally among the images.
        val param = LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
            getImageHeight(),
            1.0f
        )
        imageView.id = View.generateViewId()
        imageView.setPadding(0, getPaddingSize(), getPaddingSize(), getPaddingSize())
        imageView.layoutParams = param
        imageView.setOnClickListener {
            listener?.openUrl(imageRedirectUrl)
        }
        ImageLoader.create(itemView.context).apply {
            withUrl(imageUrl)
            withImageView(imageView)
        }.load()
        return imageView
    }

    private fun getPaddingSize(): Int {
        return paddingSize
    }

    private fun getImageHeight(): Int {
        return imageHeight
    }
}
