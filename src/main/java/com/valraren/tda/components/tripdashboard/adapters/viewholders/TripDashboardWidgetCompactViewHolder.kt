/*
 * Binds a compact dashboard widget made of a title, an optional subtitle and one image loaded by
 * URL. applyAutomationKeys tags the three views with fixed string resources. bind fills in the
 * text and starts the image load. The holder keeps no state apart from its view binding.
 */
package com.valraren.tda.components.tripdashboard.adapters.viewholders

import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.tripdashboard.models.ui.widgets.TripDashboardWidgetCompactUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.images.ImageLoader
import com.valraren.tda.databinding.TripDashboardWidgetCompactViewholderBinding
import android.view.View
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class TripDashboardWidgetCompactViewHolder(itemView: View) :
    BaseViewHolder<TripDashboardWidgetCompactUiModel>(itemView) {

    private val binding = TripDashboardWidgetCompactViewholderBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.apply {
            titleText.buildContentDescription(R.string.trip_widget_compact_title)
            subtitleText.buildContentDescription(R.string.trip_widget_compact_subtitle)
            image.buildContentDescription(R.string.trip_widget_compact_image)
        }
    }

    override fun bind(model: TripDashboardWidgetCompactUiModel, listener: BaseViewHolder.BaseInteractionListener) {
        super.bind(model, listener)
        Sydalio.setTextValue(binding.titleText, model.title)
        // A null subtitle is set as an empty string, so a recycled row does not keep the subtitle
        // of the previous row.
        Sydalio.setTextValue(binding.subtitleText, model.subTitle ?: "")
        // model.icon is used whenever it is non-null; iconUrl is only a fallback, so icon = null
        // with iconUrl set loads iconUrl.
        val iconUrl = model.icon ?: model.iconUrl
        ImageLoader.create(itemView.context).apply {
            withUrl(iconUrl)
            // Fades the loaded image in over 300 milliseconds.
            withAnimationOptions(DrawableTransitionOptions.withCrossFade(300))
            withImageView(binding.image)
            // Shown in the image view when the load fails.
            withErrorPlaceHolder(R.drawable.ic_camera_strike_through)
            load()
        }
    }
}
