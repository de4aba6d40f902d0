/*
 * Binds an InfoCardImageViewModel into a card with a background image, a title, a subtitle, a
 * favourite toggle and an optional small icon. applyAutomationKeys tags those five views inside
 * the nested cardImage binding with position-based content descriptions. attachRecyclerView sets
 * the aspect ratio to 1 when the item view is an AspectRatioRelativeLayout, and subclasses
 * override it after calling super. bind uses View.NO_ID as the marker that no resource id was
 * given, picking between resource ids and plain values for the texts and the image, and wires the
 * favourite and card callbacks.
 */
package com.valraren.tda.compkit.ui.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.compkit.ui.containers.AspectRatioRelativeLayout
import com.valraren.tda.compkit.ui.viewmodels.InfoCardImageViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.images.ImageLoader
import com.valraren.tda.databinding.ViewholderListInfoCardImageBinding

open class InfoCardImageViewHolder(itemView: View) :
    BaseViewHolder<InfoCardImageViewModel>(itemView) {

    private val binding = ViewholderListInfoCardImageBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        with(binding.cardImage) {
            title.buildPositionContentDescription(R.string.dont_forget_view_title, position)
            subTitle.buildPositionContentDescription(R.string.dont_forget_view_subtitle, position)
            infoCardBackground.buildPositionContentDescription(R.string.dont_forget_view_base_container, position)
            viewIconFav.buildPositionContentDescription(R.string.fav_icon_description, position)
            infoItemIcon.buildPositionContentDescription(R.string.icon_description, position)
        }
    }

    override fun attachRecyclerView(recyclerView: RecyclerView?) {
        super.attachRecyclerView(recyclerView)
        (itemView as? AspectRatioRelativeLayout)?.aspectRatio = 1.toFloat()
    }

    override fun bind(model: InfoCardImageViewModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        with(binding.cardImage) {
            val favImageView = viewIconFav
            favImageView.toggleVisibility(model.hasFavoriteIcon)
            // Each tap flips the selected state locally before anything is reported, so the icon's
            // look changes on every tap; the action is sent only when the model has a favourite
            // icon.
            favImageView.setOnClickListener {
                favImageView.isSelected = !favImageView.isSelected
                if (model.hasFavoriteIcon) {
                    listener.onModelAction(model)
                }
            }
            // A titleId other than View.NO_ID takes precedence over model.title; for example, a
            // model with both set shows the resource text. The subtitle follows the same rule.
            if (model.titleId != View.NO_ID) {
                Sydalio.setTextFromResource(title, model.titleId)
            } else {
                Sydalio.setTextValue(title, model.title)
            }
            if (model.subTitleId != View.NO_ID) {
                Sydalio.setTextFromResource(subTitle, model.subTitleId)
            } else {
                Sydalio.setTextValue(subTitle, model.subtitle)
            }
            // A tap anywhere on the card reports it as selected, separate from the favourite tap,
            // which goes to onModelAction.
            itemView.setOnClickListener {
                listener.onModelSelected(model)
            }
            with(infoCardBackground) {
                // A drawableId other than View.NO_ID is loaded as a local resource and
                // model.imageUrl is ignored; otherwise the URL is loaded.
                val loader = if (model.drawableId != View.NO_ID) {
                    ImageLoader
                        .create(context)
                        .withResourceId(model.drawableId)
                } else {
                    ImageLoader
                        .create(context)
                        .withUrl(model.imageUrl)
                }
                // Both branches share these settings: the grey placeholder, and a size multiplier
                // of .5f passed to the loader.
                loader.withImageView(binding.cardImage.infoCardBackground)
                    .withSizeMultiplier(.5f)
                    .withPlaceHolder(R.drawable.grey_placeholder)
                    .load()
            }
            // An iconId of View.NO_ID leaves infoItemIcon as it is; any other id is set as its
            // image and the icon is shown.
            if (model.iconId != View.NO_ID) {
                infoItemIcon.setImageResource(model.iconId)
                infoItemIcon.show()
            }
        }
    }

    companion object
}
