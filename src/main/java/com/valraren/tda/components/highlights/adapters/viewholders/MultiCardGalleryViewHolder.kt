/*
 * Lays the inherited nested gallery list out as a three-column grid with even gaps between items.
 * The init block configures carouselBinding.nestedRecyclerView once per holder, setting the grid
 * manager, the inherited adapter, a spacing decoration and a start-gravity snap helper. It also
 * trims the list's own side padding by half the spacing. Each item gets half the spacing on both
 * sides, so neighbours end up a full spacing apart while the outer edges keep the original
 * padding: with spacing 12, each side gets 6 and the gap is 12.
 */
package com.valraren.tda.components.highlights.adapters.viewholders

import android.graphics.Rect
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.initRecyclerView
import com.valraren.tda.components.highlights.adapters.GalleryAdapter
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper

class MultiCardGalleryViewHolder(
    itemView: View,
    viewType: Int,
    galleryType: GalleryViewHolder.GalleryType
) : GalleryViewHolder(
    itemView, viewType, galleryType
) {
    init {
        // snaps the items to the start of the list
        val snapHelper = GravitySnapHelper(Gravity.START)
        // Three spans per row; since every item takes one span, each row holds three items.
        val gridLayoutManager = GridLayoutManager(itemView.context, 3)
        val spacing = itemView.context.resources.getDimensionPixelOffset(R.dimen.dimen_12)
        val spacingDecoration = SpacingDecoration(spacing)

        carouselBinding.nestedRecyclerView.initRecyclerView(newLayoutManager = { gridLayoutManager },
            newAdapter = { adapter },
            otherOptions = { _: GalleryAdapter ->
                isNestedScrollingEnabled = false
                addItemDecoration(spacingDecoration)
                snapHelper.attachToRecyclerView(this)
                gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return 1
                    }
                }
                setPadding(
                    paddingLeft - spacing / 2,
                    paddingTop,
                    paddingRight - spacing / 2,
                    paddingBottom
                )
            })
    }

    /**
     * Sets half the spacing on the left, right and bottom of every item and nothing on top.
     * Integer division means an odd spacing such as 13 gives 6 per side and a 12 gap.
     */
    class SpacingDecoration(private val spacing: Int) :
        RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.set(spacing / 2, 0, spacing / 2, spacing / 2)
        }
    }
}
