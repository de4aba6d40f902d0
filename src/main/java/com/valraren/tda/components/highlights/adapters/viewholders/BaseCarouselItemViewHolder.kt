/*
 * Binds one item inside a highlights carousel. A click on the item forwards to onCardClick, the
 * title is set, and the image is either loaded from the model's URL or replaced by a small
 * placeholder. Because holders are reused, the image's layout size is remembered the first time it
 * is shrunk and restored before the next real load. carouselPosition is stored during binding and
 * later combined with the row position in applyAutomationKeys.
 */
package com.valraren.tda.components.highlights.adapters.viewholders

import android.view.View
import android.widget.ImageView
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.bindview.BaseCarouselItemBinding
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.components.highlights.viewmodels.HighlightsBaseUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.images.ImageLoader
import com.valraren.tda.core.images.listeners.ImageListener

open class BaseCarouselItemViewHolder(itemView: View) : BaseCardViewHolder<HighlightsBaseUIModel>(itemView) {
    private val binding = BaseCarouselItemBinding.bind(itemView)
    /**
     * Index of this item inside its carousel, set on each bind.
     */
    var carouselPosition: Int = 0
    /**
     * Maps each ImageView to its width and height from before its first shrink to placeholder
     * size.
     */
    private val defaultImageSizes = HashMap<ImageView, Pair<Int, Int>>()

    private fun rememberImageSize(image: ImageView) {
        // getOrPut keeps the first value, so a later shrink cannot overwrite the real size with
        // the dimen_30 placeholder size.
        defaultImageSizes.getOrPut(image) { image.layoutParams.width to image.layoutParams.height }
    }

    override fun bindWithPosition(
        model: HighlightsBaseUIModel,
        listener: BaseInteractionListener?,
        position: Int
    ) {
        // Set first, so the position is already current when the rest of the bind runs.
        this.carouselPosition = position
        super.bindWithPosition(model, listener, position)

        binding.carouselItem.setOnClickListener {
            if (listener is HomeCardInteractionListener) {
                listener.onCardClick(model)
            }
        }

        binding.title.setTextOrHide(model.title)

        handleImage(model, binding.image)
    }

    fun handleImage(model: HighlightsBaseUIModel, image: ImageView) {
        val imageUrl = model.imageUrl
        // An empty URL skips loading: the placeholder is shown and the view is shrunk to dimen_30
        // on both sides.
        if (imageUrl.isNotEmpty()) {
            // Only a view shrunk in an earlier bind has an entry. Restoring it keeps a recycled
            // holder from showing a real image at placeholder size.
            defaultImageSizes[image]?.let { (width, height) ->
                image.layoutParams.width = width
                image.layoutParams.height = height
                image.requestLayout()
            }
            ImageLoader.create(itemView.context).apply {
                withImageView(image)
                withUrl(imageUrl)
                withErrorPlaceHolder(R.drawable.ic_camera_strike_through)
                withListener(object : ImageListener {
                    override fun onSuccess() {}
                    // A cancelled load gets the same shrink as the empty-URL case, while onSuccess
                    // leaves the size as it is.
                    override fun onCancel() {
                        rememberImageSize(image)
                        image.layoutParams.height =
                            image.context.resources.getDimensionPixelSize(R.dimen.dimen_30)
                        image.layoutParams.width =
                            image.context.resources.getDimensionPixelSize(R.dimen.dimen_30)
                    }
                })
                load()
            }
        } else {
            image.setImageResource(R.drawable.ic_camera_strike_through)
            rememberImageSize(image)
            image.layoutParams.height =
                image.context.resources.getDimensionPixelSize(R.dimen.dimen_30)
            image.layoutParams.width =
                image.context.resources.getDimensionPixelSize(R.dimen.dimen_30)
        }
    }

    override fun applyAutomationKeys(automationConfig: AppConfig, modelPosition: Int) {
        super.applyAutomationKeys(automationConfig, modelPosition)
        // All three descriptions take carouselPosition and then modelPosition; for example, item 2
        // in row 5 is formatted with 2 and 5.
        binding.carouselItem.contentDescription = Sydalio.getFormattedText(
            itemView.context,
            R.string.home_cards_carousel_item_container,
            carouselPosition,
            modelPosition
        )
        binding.image.contentDescription = Sydalio.getFormattedText(
            itemView.context,
            R.string.home_cards_carousel_item_image,
            carouselPosition,
            modelPosition
        )
        binding.title.contentDescription = Sydalio.getFormattedText(
            itemView.context,
            R.string.home_cards_carousel_item_title,
            carouselPosition,
            modelPosition
        )
    }
}
