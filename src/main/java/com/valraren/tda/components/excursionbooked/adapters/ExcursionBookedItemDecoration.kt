/*
 * Adds equal left and right insets, in pixels, to every row except the
 * SwitchAddBookingFooterViewHolder footer. Top and bottom offsets stay as the base decoration sets
 * them.
 */
package com.valraren.tda.components.excursionbooked.adapters

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.compkit.ui.viewholders.SwitchAddBookingFooterViewHolder

class ExcursionBookedItemDecoration(
    private val horizontalMargin: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Checks the holder type, not the adapter position, so the footer is recognised wherever it
     * sits in the list.
     */
    private fun isSwitchAddBookingFooter(view: View, parent: RecyclerView): Boolean {
        return parent.getChildViewHolder(view) is SwitchAddBookingFooterViewHolder
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // The footer spans the full width; all other items get horizontal margins
        if (!isSwitchAddBookingFooter(view, parent)) {
            outRect.left = horizontalMargin
            outRect.right = horizontalMargin
        }
    }
}
