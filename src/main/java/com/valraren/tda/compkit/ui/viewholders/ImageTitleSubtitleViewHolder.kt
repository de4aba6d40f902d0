/*
 * Binds an ImageTitleSubtitleUiModel into one list row with an image, a title and a subtitle.
 * applyAutomationKeys tags the root and each of the three child views with a content description
 * built from a string resource and the adapter position, so every row carries distinct keys. bind
 * fills the two texts through setTextOrHide, hands the URL to loadImage, and attaches a throttled
 * click on the root that passes the model to the listener.
 */
package com.valraren.tda.compkit.ui.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.viewmodels.ImageTitleSubtitleUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.images.ImageLoader
import com.valraren.tda.databinding.ViewholderImageTitleSubtitleBinding

class ImageTitleSubtitleViewHolder(itemView: View) : BaseViewHolder<ImageTitleSubtitleUiModel>(itemView) {

    /**
     * Bound once per holder from the item view, so every later bind reuses these same child views.
     */
    private val binding = ViewholderImageTitleSubtitleBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.root.buildPositionContentDescription(
            R.string.image_title_subtitle_item_root_view,
            position
        )
        binding.itemImage.buildPositionContentDescription(
            R.string.image_title_subtitle_item_image,
            position
        )
        binding.itemTitle.buildPositionContentDescription(
            R.string.image_title_subtitle_item_title,
            position
        )
        binding.itemSubtitle.buildPositionContentDescription(
            R.string.image_title_subtitle_item_subtitle,
            position
        )
    }

    /**
     * A null or empty URL makes the image view gone and returns before any loader is created.
     * Otherwise the view is shown again, which matters for a recycled holder whose previous model
     * had no image.
     */
    private fun loadImage(imageUrl: String?) {
        val imageView = binding.itemImage
        if (imageUrl.isNullOrEmpty()) {
            imageView.gone()
            return
        } else {
            imageView.show()
        }
        ImageLoader.create(binding.itemImage.context).apply {
            withImageView(imageView)
            withUrl(imageUrl)
            // A failed load shows the struck-through camera drawable instead of the image.
            withErrorPlaceHolder(R.drawable.ic_camera_strike_through)
            load()
        }
    }

    override fun bind(model: ImageTitleSubtitleUiModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        binding.itemTitle.setTextOrHide(model.title)
        binding.itemSubtitle.setTextOrHide(model.subtitle)
        loadImage(model.imageUrl)
        binding.root.setThrottledClickListener {
            listener.onModelLongClick(model)
        }
    }
}
