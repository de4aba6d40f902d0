/*
 * Adds spacing around each RecyclerView row based on the adapter's view type at that position.
 * Type 10042 gets only a small top gap, and every other type gets the large gap on all four sides.
 * Both sizes are read from dimension resources on first use.
 */
package com.valraren.tda.components.excursions.adapters

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R

class ExcursionDetailsItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    val largeSpacing by lazy { context.resources.getDimensionPixelSize(R.dimen.dimen_12) }

    val smallSpacing by lazy { context.resources.getDimensionPixelSize(R.dimen.dimen_8) }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemPosition: Int = parent.getChildAdapterPosition(view)
        // getChildAdapterPosition gives -1 for a view without an adapter position; such views, or
        // a list with no adapter, keep the offsets set by the super call.
        if (itemPosition > -1) {
            parent.adapter?.getItemViewType(itemPosition)?.let {
                // this view type only gets top spacing
                if (it == 10042) {
                    outRect.set(0, smallSpacing, 0, 0)
                } else {
                    // Because both the bottom of one row and the top of the next apply, two
                    // neighbouring rows end up twice largeSpacing apart.
                    outRect.set(
                        largeSpacing,
                        largeSpacing,
                        largeSpacing,
                        largeSpacing
                    )
                }
            }
        }
    }
}
