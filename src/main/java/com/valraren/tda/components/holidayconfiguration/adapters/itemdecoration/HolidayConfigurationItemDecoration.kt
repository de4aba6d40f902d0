/*
 * Adds inset space around list items whose adapter view type is 22000, and leaves every other item
 * with the zero offsets set by the base decoration.
 */
package com.valraren.tda.components.holidayconfiguration.adapters.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.orZero

class HolidayConfigurationItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * With no adapter the type is null, which never equals 22000, so the check is false.
     */
    private fun isHolidayConfigurationItem(position: Int, parent: RecyclerView): Boolean {
        val itemViewType = parent.adapter?.getItemViewType(position)
        return itemViewType == 22000
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position: Int = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount.orZero()
        // Views with no adapter position, such as ones being removed, and empty lists return early
        // and keep the zero offsets from super.
        if (position == RecyclerView.NO_POSITION || itemCount == 0) return

        if (isHolidayConfigurationItem(position, parent)) {
            val marginPx = parent.resources.getDimensionPixelSize(R.dimen.dimen_16)

            outRect.run {
                left = marginPx
                right = marginPx
                top = 0
                bottom = marginPx
            }
        }
    }
}
