/*
 * Holds the carousel item's root view and its image view, found once by id.
 */
package com.valraren.tda.compkit.ui.carousel.adapter.viewholders

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.valraren.tda.R

class CarouselViewHolderBinding private constructor(
    private val rootView: View,
    val carouselImage: ImageView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * findViewById runs here, once per holder rather than on every bind.
         */
        fun bind(rootView: View): CarouselViewHolderBinding {
            val carouselImage: ImageView = rootView.findViewById(R.id.carousel_image)
            return CarouselViewHolderBinding(rootView, carouselImage)
        }
    }
}
