/*
 * Binds the carousel placeholder frame inside a given root view.
 */
package com.valraren.tda.compkit.base.fragments.bindview

import android.view.View
import android.widget.FrameLayout

import androidx.viewbinding.ViewBinding

import com.valraren.tda.R

/**
 * View Binding for a Carousel view
 */
class CarouselBehaviourBinding private constructor(
    private val rootView: View,
    val carousel: FrameLayout
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        /**
         * Looks up fl_carousel_placeholder, the same id BaseCollapsingFragmentBinding uses, so
         * both bindings find the same frame.
         */
        fun bind(rootView: View): CarouselBehaviourBinding {
            val carousel: FrameLayout = rootView.findViewById(R.id.fl_carousel_placeholder)
            return CarouselBehaviourBinding(
                rootView,
                carousel
            )
        }
    }

}
