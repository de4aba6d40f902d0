/*
 * Decorates the pickup list so that item rows get side insets and a grey line under them, and
 * header rows get vertical insets and a blue background. getItemOffsets and onDraw both choose by
 * the adapter's view type, using the PICKUP_ITEM and PICKUP_HEADER constants from
 * ExcursionPickupsAdapter. The header background covers the largeSpace band that getItemOffsets
 * reserves above and below each header. Paints and sizes are read lazily from the context on first
 * use.
 */
package com.valraren.tda.components.excursions.adapters.pickups

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R

class ExcursionPickupDecoration(
    private val context: Context
) : RecyclerView.ItemDecoration() {
    /**
     * Built on first use and reused for every later frame, so the colour is read from resources
     * only once.
     */
    private val greyPaint: Paint by lazy {
        Paint().apply {
            color = ContextCompat.getColor(context, R.color.tui_grey_25)
        }
    }

    private val bluePaint: Paint by lazy {
        Paint().apply {
            color = ContextCompat.getColor(context, R.color.tui_blue_25)
        }
    }

    /**
     * getDimensionPixelSize rounds the dimension to whole pixels; the value is read once, on first
     * use.
     */
    private val smallSpace: Int by lazy {
        context.resources.getDimensionPixelSize(R.dimen.dimen_1)
    }

    private val largeSpace: Int by lazy {
        context.resources.getDimensionPixelSize(R.dimen.dimen_16)
    }

    /**
     * Returns true when the adapter is null, because null never equals PICKUP_HEADER, so such a
     * position is treated as an item.
     */
    fun isNotHeader(position: Int, recyclerView: RecyclerView): Boolean {
        return recyclerView.adapter?.getItemViewType(position) != ExcursionPickupsAdapter.PICKUP_HEADER
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // getChildAdapterPosition returns -1 (NO_POSITION) for a view whose adapter position is
        // unknown, such as one being removed, and that view keeps the offsets set by super.
        if (position > -1) {
            // A view type other than these two gets no offsets here, so the values from super
            // stand.
            when (parent.adapter?.getItemViewType(position)) {
                ExcursionPickupsAdapter.PICKUP_ITEM ->
                    outRect.set(largeSpace, 0, largeSpace, 0)
                ExcursionPickupsAdapter.PICKUP_HEADER ->
                    outRect.set(0, largeSpace, 0, largeSpace)
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // Loops over every adapter position, but findViewByPosition returns null for rows that are
        // not laid out, so only attached rows get drawn; onDraw runs before the children draw, so
        // these shapes sit beneath the rows.
        parent.adapter?.let { adapter ->
            for (i in 0 until adapter.itemCount) {
                if (isNotHeader(i, parent)) {
                    if (isNotHeader(i, parent)) {
                        // Thin divider below each pickup item
                        parent.layoutManager?.findViewByPosition(i)?.let { child ->
                            c.drawRect(
                                child.left.toFloat(),
                                child.bottom.toFloat() + smallSpace,
                                child.right.toFloat(),
                                child.bottom.toFloat(),
                                greyPaint
                            )
                        }
                    }
                } else {
                    // Background behind the header, including its vertical offsets
                    parent.layoutManager?.findViewByPosition(i)?.let { child ->
                        c.drawRect(
                            child.left.toFloat(),
                            child.top.toFloat() - largeSpace,
                            child.right.toFloat(),
                            child.bottom.toFloat() + largeSpace,
                            bluePaint
                        )
                    }
                }
            }
        }
    }
}
