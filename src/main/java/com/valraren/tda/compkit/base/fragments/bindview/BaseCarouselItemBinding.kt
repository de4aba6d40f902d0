/*
 * Wraps a carousel item view and the image and title found inside it.
 */
package com.valraren.tda.compkit.base.fragments.bindview

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.viewbinding.ViewBinding

import com.valraren.tda.R

/**
 * View Binding for a carousel item view
 */
class BaseCarouselItemBinding private constructor(
    val carouselItem: View,
    val image: ImageView,
    val title: TextView,
) : ViewBinding {
    override fun getRoot() = carouselItem

    companion object {
        /**
         * The root of this binding is the view found as carousel_item, not the view passed in, so
         * getRoot can return a child of it.
         */
        fun bind(binding: View): BaseCarouselItemBinding {
            val carouselItem: View = binding.findViewById(R.id.carousel_item)
            val image: ImageView = binding.findViewById(R.id.image)
            val title: TextView = binding.findViewById(R.id.title)
            return BaseCarouselItemBinding(
                carouselItem,
                image,
                title
            )
        }
    }

}
