/*
 * Binds the carousel placeholder and, when asked, adds a CarouselFragment to it as a child of the
 * hosting fragment. It then sets a content description on the placeholder. The guard in
 * showCarousel makes repeat calls harmless.
 */
package com.valraren.tda.compkit.base.fragments.behaviors

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.bindview.CarouselBehaviourBinding
import com.valraren.tda.compkit.ui.carousel.fragments.CarouselFragment
import com.valraren.tda.compkit.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.core.resources.StringProvider
import kotlin.collections.arrayListOf

class CarouselBehaviour(private val stringProvider: StringProvider) : BaseBehavior<CarouselBehaviourBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = CarouselBehaviourBinding.bind(view)
    }

    fun getCarouselLayout(): FrameLayout? {
        return binding?.carousel
    }

    fun showCarousel(images: List<CarouselImageViewModel>, fragment: Fragment) {
        // Any existing child fragment blocks the add, not only a carousel, so a second call never
        // stacks a second carousel. An empty image list adds nothing.
        if (fragment.childFragmentManager.fragments.isNotEmpty() || images.isEmpty()) {
            return
        }

        val carouselFragment = CarouselFragment.newInstanceWithModels(
            images,
            arrayListOf(R.id.toolbar),
            false)

        // addToBackStack records the transaction on the child back stack, so a back press can pop
        // it and remove the carousel.
        fragment.childFragmentManager.beginTransaction()
            .add(R.id.fl_carousel_placeholder, carouselFragment)
            .addToBackStack(null)
            .commit()

        val contentDescriptionCarousel = stringProvider.getString(R.string.carousel_item_image)
        val contentDescriptionImage = stringProvider.getString(R.string.header_image)
        // Joins the two strings with an underscore. For example, "Carousel" and "Header" give
        // "Carousel_Header".
        getCarouselLayout()?.contentDescription = "$contentDescriptionCarousel" + "_" + "$contentDescriptionImage"
    }

    companion object {
        fun create(stringProvider: StringProvider): CarouselBehaviour {
            return CarouselBehaviour(stringProvider)
        }
    }
}
