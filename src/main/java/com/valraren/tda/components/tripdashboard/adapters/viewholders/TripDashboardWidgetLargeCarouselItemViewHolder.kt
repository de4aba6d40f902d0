/*
 * Shows one large carousel tile: a title and an image that reports the item's target to the trip
 * dashboard listener when tapped. That listener comes in through the constructor and is kept as a
 * field. bind passes its generic BaseInteractionListener to the base class but uses the stored
 * listener for the image click. Content descriptions include the holder's adapter position, so
 * each tile gets its own key.
 */
package com.valraren.tda.components.tripdashboard.adapters.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.tripdashboard.models.ui.widgets.TripDashboardWidgetCarouselItemUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.images.ImageLoader
import com.valraren.tda.databinding.TripDashboardWidgetLargeCarouselItemViewholderBinding
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class TripDashboardWidgetLargeCarouselItemViewHolder(
    itemView: View,
    private val tripDashboardInteractionListener: TripDashboardInteractionListener
) : BaseViewHolder<TripDashboardWidgetCarouselItemUiModel>(itemView) {

    private val binding = TripDashboardWidgetLargeCarouselItemViewholderBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.apply {
            // adapterPosition is read when the keys are applied; it is RecyclerView.NO_POSITION
            // (-1) if the holder has no adapter position at that moment.
            image.buildPositionContentDescription(
                R.string.trip_widget_carousel_image,
                adapterPosition
            )
            titleText.buildPositionContentDescription(
                R.string.trip_widget_carousel_image_title,
                adapterPosition
            )
        }
    }

    override fun bind(model: TripDashboardWidgetCarouselItemUiModel, listener: BaseViewHolder.BaseInteractionListener) {
        super.bind(model, listener)
        Sydalio.setTextValue(binding.titleText, model.title)
        // Uses the same 300 ms cross-fade as the compact widget, but a scaled error drawable.
        ImageLoader.create(itemView.context).apply {
            withUrl(model.image)
            withAnimationOptions(DrawableTransitionOptions.withCrossFade(300))
            withImageView(binding.image)
            withErrorPlaceHolder(R.drawable.ic_camera_strike_through_with_scale_20)
            load()
        }
        // The click listener is replaced on every bind, so a recycled tile reports the target of
        // the model it was bound to most recently.
        binding.image.setOnClickListener {
            tripDashboardInteractionListener.onTargetClicked(model.target)
        }
    }
}
