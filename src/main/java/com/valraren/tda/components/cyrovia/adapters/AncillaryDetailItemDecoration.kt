/*
 * Adds spacing around rows in the ancillary detail list. Every row gets a horizontal inset on both
 * sides, title, info and urgency rows get section spacing above unless they are first, and the
 * last row gets section spacing below. Dimensions are read from resources lazily on first use.
 */
package com.valraren.tda.components.cyrovia.adapters

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.orZero
import com.valraren.tda.components.cyrovia.adapters.viewholders.AncillaryInfoViewHolder
import com.valraren.tda.components.cyrovia.adapters.viewholders.AncillaryTitleViewHolder
import com.valraren.tda.components.cyrovia.adapters.viewholders.AncillaryUrgencyViewHolder

class AncillaryDetailItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Resolved once, on the first offset calculation; toInt truncates the pixel dimension.
     */
    private val sectionSpacing by lazy {
        context.resources.getDimension(R.dimen.dimen_24).toInt()
    }
    private val horizontalSpacing by lazy {
        context.resources.getDimension(R.dimen.dimen_16).toInt()
    }


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        // Views being removed or not yet laid out have no adapter position, so their offsets stay
        // as zeroed by super.
        if (position == RecyclerView.NO_POSITION) return

        // The holder is taken from the view being decorated.
        val viewHolder = parent.getChildViewHolder(view)

        // The first row never gets top spacing. Other rows get it only for the three ancillary
        // holder types.
        val topSpace = when(position) {
            0 -> 0
            else -> {
                when (viewHolder) {
                    is AncillaryTitleViewHolder -> sectionSpacing
                    is AncillaryInfoViewHolder -> sectionSpacing
                    is AncillaryUrgencyViewHolder -> sectionSpacing
                    else -> 0
                }
            }
        }

        // In a five-item list only position 4 matches, closing the list with section spacing
        // below.
        val bottomSpace = if (position == parent.adapter?.itemCount.orZero() - 1) {
            sectionSpacing
        } else {
            0
        }

        outRect.set(
            horizontalSpacing,
            topSpace,
            horizontalSpacing,
            bottomSpace
        )
    }
}
