/*
 * Binds one carousel image: each bind builds a fresh ImageLoader, picks a resource or the model's
 * URL, sets placeholders by mode, cross-fades the result and reports load events to the shared
 * ImageListener. A throttled click forwards the holder's position to the interaction listener, and
 * a position-based content description is set for accessibility.
 */
package com.valraren.tda.compkit.ui.carousel.adapter.viewholders

import android.annotation.SuppressLint
import android.view.View
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.core.images.ImageLoader
import com.valraren.tda.core.images.listeners.ImageListener
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class CarouselViewHolder(
    itemView: View,
    private val isFullscreen: Boolean,
    private val imageListener: ImageListener
) : BaseViewHolder<CarouselImageViewModel>(itemView) {

    /**
     * Looked up once per holder and reused across binds.
     */
    private val binding: CarouselViewHolderBinding = CarouselViewHolderBinding.bind(
        itemView
    )

    @SuppressLint("CheckResult")
    override fun bindWithPosition(
        model: CarouselImageViewModel,
        listener: BaseViewHolder.BaseInteractionListener?,
        position: Int
    ) {
        super.bindWithPosition(model, listener, position)
        // A new loader per bind, so no options carry over from an earlier item.
        val imageLoader = ImageLoader.create(binding.carouselImage.context)
        // A resourceId other than -1 takes priority; otherwise the image comes from
        // model.imageUrl.
        if (imageLoader.resourceId != -1) {
            imageLoader.withResourceId(imageLoader.resourceId)
        } else {
            imageLoader.withUrl(model.imageUrl)
        }

        // In-page items show a grey placeholder while loading; full-screen items set only an error
        // image.
        if (!isFullscreen) {
            imageLoader.withPlaceHolder(R.drawable.grey_placeholder)
            imageLoader.withErrorPlaceHolder(R.drawable.ic_camera_strike_through_with_scale_075)
        } else {
            imageLoader.withErrorPlaceHolder(R.drawable.camera_placeholder)
        }
        // Cross-fade of 300 ms when the drawable arrives.
        imageLoader.withAnimationOptions(DrawableTransitionOptions.withCrossFade(300))
        imageLoader.withListener(imageListener)
        imageLoader.withImageView(binding.carouselImage)
        imageLoader.load()

        binding.carouselImage.setThrottledClickListener(R.integer.standard_debounce) {
            // position is read at click time, so a recycled holder reports its current position
            // rather than the bound one.
            listener?.onPositionClick(this.position)
        }
        applyContentDescription(position)
    }

    private fun applyContentDescription(position: Int) {
        binding.carouselImage.buildPositionContentDescription(
            resourceId = R.string.carousel_item_image,
            position = position
        )
    }
}
