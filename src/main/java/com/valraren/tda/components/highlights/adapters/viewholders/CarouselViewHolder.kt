/*
 * Sets up the nested list of a carousel-style gallery once, when the holder is created. Items
 * scroll horizontally, are spaced by a decoration with a dimen_16 margin, and snap to the start
 * edge. The binding and adapter used here come from GalleryViewHolder rather than being created in
 * this class.
 */
package com.valraren.tda.components.highlights.adapters.viewholders

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.initRecyclerView
import com.valraren.tda.components.highlights.decoration.CarouselItemDecoration
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper

class CarouselViewHolder(
    itemView: View,
    viewType: Int,
    galleryType: GalleryViewHolder.GalleryType
) : GalleryViewHolder(itemView, viewType, galleryType) {

    init {
        // Snaps carousel items to the start edge
        val snapHelper = GravitySnapHelper(Gravity.START).apply {
            // Allows the final item to become a snap target as well.
            setSnapLastItem(true)
        }

        itemView.apply {
            val margin = this.context.resources.getDimensionPixelOffset(
                R.dimen.dimen_16
            )

            val layoutManager =
                LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)

            val carouselItemDecoration = CarouselItemDecoration(carouselBinding.nestedRecyclerView, margin)
            carouselBinding.nestedRecyclerView.initRecyclerView({ layoutManager }, { adapter }, { _ ->
                isNestedScrollingEnabled = false
                addItemDecoration(carouselItemDecoration)
                snapHelper.attachToRecyclerView(this)
                (layoutManager as? GridLayoutManager)?.let {
                    it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return 1
                        }
                    }
                }
            })
        }
    }
}
