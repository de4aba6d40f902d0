/*
 * Binds a cyrovia list card with a title, a subtitle, a background image and a click action.
 * applyAutomationKeys tags the three views with position-based content descriptions. bindModel
 * sets the two texts through Sydalio, then either starts an image load or skips it. It also
 * installs a click handler that passes the bound model back to the listener.
 */
package com.valraren.tda.components.cyrovia.adapters.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.listeners.BaseItemListener
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.cyrovia.uimodels.CyroviaEntryViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.images.ImageLoader
import com.valraren.tda.databinding.CyroviaItemBinding

class CyroviaEntryViewHolder(itemView: View) :
    BaseViewHolder<CyroviaEntryViewModel>(itemView) {

    private val binding: CyroviaItemBinding = CyroviaItemBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.itemTitle.buildPositionContentDescription(R.string.cyrovia_entry_title, position)
        binding.itemSubtitle.buildPositionContentDescription(R.string.cyrovia_entry_sub_title, position)
        binding.itemImage.buildPositionContentDescription(R.string.cyrovia_entry_image, position)
    }

    override fun bindModel(model: CyroviaEntryViewModel, listener: BaseInteractionListener) {
        super.bindModel(model, listener)

        Sydalio.setTextValue(binding.itemTitle, model.title)
        Sydalio.setTextValue(binding.itemSubtitle, model.subTitle)
        // A null or empty URL starts no load, and the image view is cleared instead.
        if (!model.backgroundImageUrl.isNullOrEmpty()) {
            // A new ImageLoader is created on every bind, and the URL, target view and error
            // placeholder are set on it before load() is called.
            ImageLoader.create(itemView.context).apply {
                addTransformation(4)
                withUrl(model.backgroundImageUrl)
                withImageView(binding.itemImage)
                withErrorPlaceHolder(R.drawable.ic_camera_strike_through_with_scale_50)
                load()
            }
        } else {
            binding.itemImage.setImageDrawable(null)
        }

        // Each bind replaces the click listener, so a recycled row reports the model it currently
        // shows. A listener that is not a BaseItemListener receives nothing on click.
        itemView.setOnClickListener {
            if (listener is BaseItemListener) {
                listener.onBindModel(model)
            }
        }
    }
}
