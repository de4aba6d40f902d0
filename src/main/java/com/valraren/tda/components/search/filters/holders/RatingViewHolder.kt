/*
 * Shows a rating filter row built from a RatingModel: an optional logo loaded by URL, a title, a
 * rating bar sized from the model's maximum and step, and a value label under it. Filled and empty
 * star images are fetched after the bar's current work finishes, through image loader callbacks.
 * Each rating change on the bar is written back into the same model, refreshes the label and, when
 * the rating is not zero, marks the model user-set and reports it to the listener if that listener
 * is a FilterListener.
 */
package com.valraren.tda.components.search.filters.holders

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.util.Pair
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.filters.FilterListener
import com.valraren.tda.components.search.filters.models.RatingModel
import com.valraren.tda.components.search.filters.utils.customratingbar.BaseRatingBar
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.images.ImageLoader
import com.valraren.tda.core.images.listeners.TargetListener
import com.valraren.tda.databinding.ResultsFilterRatingBinding

open class RatingViewHolder(itemView: View) :
    BaseViewHolder<RatingModel>(itemView) {

    private val binding: ResultsFilterRatingBinding = ResultsFilterRatingBinding.bind(itemView)

    override fun applyAutomationKeys(appConfig: AppConfig, position: Int) {
        super.applyAutomationKeys(appConfig, position)
        binding.filterRatingLogo.buildPositionContentDescription(R.string.result_filter_rating_logo, position)
        binding.filterRatingTitle.buildPositionContentDescription(R.string.result_filter_rating_title, position)
        binding.filterRatingText.buildPositionContentDescription(R.string.result_filter_rating_text, position)
        binding.filterRatingBar.buildPositionContentDescription(R.string.result_filter_rating_bar, position)
    }

    /**
     * Open hook through which showSelectedRating builds the label text, so a subclass can change
     * the formatting; by default it fills the given placeholder/value pair into the string
     * resource through the base holder's getStringWithArgs.
     */
    open fun formatText(stringId: Int, pair: Pair<String, String>): String {
        return getStringWithArgs(stringId, pair)
    }

    override fun bind(model: RatingModel, listener: BaseViewHolder.BaseInteractionListener) {
        super.bind(model, listener)

        // The logo is shown or hidden on every bind, so visibility set by an earlier bind never
        // carries over; with no logo URL the view is set gone and nothing is loaded.
        model.logo?.let {
            ImageLoader(itemView.context).apply {
                withUrl(it)
                withImageView(binding.filterRatingLogo)
                load()
            }
            binding.filterRatingLogo.show()
        } ?: kotlin.run {
            binding.filterRatingLogo.gone()
        }

        Sydalio.setTextValue(binding.filterRatingTitle, model.title)

        // The star count is the maximum truncated to an Int, e.g. 5.0 gives 5 stars and 4.5 gives
        // 4, while stepSize takes the model's steps as they are.
        binding.filterRatingBar.numStars = model.ratingMaxValue.toInt()
        binding.filterRatingBar.stepSize = model.steps
        // The label and the bar both start from the stored selected value, so a rebound row shows
        // what the user picked before.
        showSelectedRating(model, model.ratingSelectedValue)
        binding.filterRatingBar.setRating(model.ratingSelectedValue)

        // Posted to the bar's queue, so the icon loads start after bind returns; each drawable is
        // applied only when its loader calls onDrawableReady, and an icon without a URL is not
        // loaded at all.
        binding.filterRatingBar.post {
            model.iconSelected?.let {
                ImageLoader(itemView.context).apply {
                    withUrl(it)
                    withTargetListener(object : TargetListener {
                        override fun onDrawableReady(resource: Drawable?) {
                            binding.filterRatingBar.setFilledDrawable(resource)
                        }
                    })
                    load()
                }
            }

            model.iconUnselected?.let {
                ImageLoader(itemView.context).apply {
                    withUrl(it)
                    withTargetListener(object : TargetListener {
                        override fun onDrawableReady(resource: Drawable?) {
                            binding.filterRatingBar.setEmptyDrawable(resource)
                        }
                    })
                    load()
                }
            }
        }

        // A new listener is made on every bind, so it always writes to the model passed to the
        // latest bind.
        binding.filterRatingBar.setOnRatingChangeListener(RatingChangeListener(binding, this, model, listener))
    }

    /**
     * Carries the binding, holder, model and listener so bar callbacks can update the row and
     * report changes; a listener that is null or not a FilterListener is skipped by the safe cast.
     */
    private class RatingChangeListener(
        private val binding: ResultsFilterRatingBinding,
        private val holder: RatingViewHolder,
        private val model: RatingModel,
        private val listener: BaseViewHolder.BaseInteractionListener?,
    ) : BaseRatingBar.OnRatingChangeListener {
        override fun onRatingChanged(ratingBar: BaseRatingBar, rating: Float) {
            model.ratingSelectedValue = rating
            holder.showSelectedRating(model, rating)
            // A rating of zero still updates the model and hides the label, but is neither flagged
            // as user-set nor reported.
            if (rating != 0.0f) {
                model.isFromUser = true
                (listener as? FilterListener)?.onRatingChanged(model)
            }
        }
    }

    /**
     * Chooses the "maximum reached" template only when the rating equals ratingMaxValue exactly
     * (max 5.0, rating 5.0), otherwise the normal one (rating 4.5); the label is hidden at zero or
     * below, and the number in it is truncated, so 3.5 shows as 3.
     */
    private fun showSelectedRating(model: RatingModel?, rating: Float) {
        val textResId: Int = if (rating == model?.ratingMaxValue) {
            R.string.search_results_filters_slider_value_min_reached_maximum
        } else {
            R.string.search_results_filters_slider_value_min
        }
        binding.filterRatingText.visibility = if (rating > 0) View.VISIBLE else View.GONE
        Sydalio.setTextValue(
            binding.filterRatingText,
            formatText(
                textResId,
                Pair("\\[slider_value\\]", rating.toInt().toString())
            )
        )
    }
}
