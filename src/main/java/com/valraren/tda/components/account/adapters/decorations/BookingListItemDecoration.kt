/*
 * Adds 16dp padding around booking cards in a RecyclerView by filling each child's offset rect.
 * The dp value is converted to pixels once, when the decoration is built. Only children whose view
 * holder is a BookingCardViewHolder get these offsets; other children keep what the superclass
 * set.
 */
package com.valraren.tda.components.account.adapters.decorations

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.system.ViewUtils
import com.valraren.tda.components.account.adapters.viewholders.BookingCardViewHolder

class BookingListItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val spacing = ViewUtils.dpToPxWithResources(16, context.resources)

    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Booking cards get spacing on top and both sides, none at the bottom
        val holder = parent.getChildViewHolder(view) ?: return
        if (holder is BookingCardViewHolder) {
            outRect.top = spacing
            outRect.left = spacing
            outRect.right = spacing
            // A zero bottom means the only gap between two stacked cards is the top spacing of the
            // lower card.
            outRect.bottom = 0
        }
    }
}
