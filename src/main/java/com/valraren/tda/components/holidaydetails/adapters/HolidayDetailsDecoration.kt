/*
 * Adds spacing and thin grey separator lines between rows of a holiday details list, based on each
 * row's adapter view type. getItemOffsets sets per-row margins, and section rows adjust their top
 * gap to the type of the row above. onDraw walks every adapter position, skips types that
 * shouldDecorate rejects, and paints a one-line rectangle near the top of each visible row. Colour
 * and sizes are read from resources on first use and then kept.
 */
package com.valraren.tda.components.holidaydetails.adapters

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R

class HolidayDetailsDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    private val paint: Paint by lazy {
        Paint().apply {
            color = ContextCompat.getColor(context, R.color.tui_grey_25)
        }
    }

    private val dimen1: Int by lazy { context.resources.getDimensionPixelSize(R.dimen.dimen_1) }
    private val dimen8: Int by lazy { context.resources.getDimensionPixelSize(R.dimen.dimen_8) }
    private val dimen16: Int by lazy { context.resources.getDimensionPixelSize(R.dimen.dimen_16) }
    private val dimen24: Int by lazy { context.resources.getDimensionPixelSize(R.dimen.dimen_24) }
    private val dimen40: Int by lazy { context.resources.getDimensionPixelSize(R.dimen.dimen_40) }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val currentPosition = parent.getChildAdapterPosition(view)
        // getChildAdapterPosition returns -1 (RecyclerView.NO_POSITION) for a view with no current
        // adapter position, so no offsets are set for it; a missing adapter also returns with the
        // rect untouched.
        if (currentPosition > -1) {
            val vtype = parent.adapter?.getItemViewType(currentPosition) ?: return

            // Any view type not listed gets a dimen16 inset on both sides and a dimen40 top gap,
            // which leaves room for the separator drawn dimen16 above the row.
            when (vtype) {
                10018 ->
                    setSectionOffsets(parent, currentPosition, outRect)
                10019 ->
                    setSectionFooterOffsets(parent, currentPosition, outRect)
                10020 ->
                    outRect.set(0, dimen24, dimen16, 0)
                10042 -> outRect.set(0, dimen8, 0, 0)
                10043 -> outRect.set(dimen16, 0, 0, 0)
                else -> outRect.set(dimen16, dimen40, dimen16, 0)
            }
        }
    }

    /**
     * Returns true for type 10019, for any unlisted type, and when the list has no adapter; only
     * the four listed types get no separator.
     */
    fun shouldDecorate(position: Int, recyclerView: RecyclerView): Boolean {
        return recyclerView.adapter?.getItemViewType(position)?.run {
            when (this) {
                10043 -> false
                10042 -> false
                10020 -> false
                10018 -> false
                10019 -> true
                else -> true
            }
        } ?: true
    }

    fun setSectionOffsets(parent: RecyclerView, currentPosition: Int, outRect: Rect) {
        parent.adapter?.let { adapter ->
            val topVType = if (currentPosition > 0) adapter.getItemViewType(currentPosition - 1) else null
            if (topVType == 10018) {
                outRect.set(dimen16, dimen8, dimen16, 0)
            } else {
                outRect.set(dimen16, dimen24, dimen16, 0)
            }
        }
    }

    fun setSectionFooterOffsets(parent: RecyclerView, currentPosition: Int, outRect: Rect) {
        parent.adapter?.let { adapter ->
            val topVType = adapter.getItemViewType(currentPosition - 1)
            if (topVType == 10019) {
                // The negative bottom offset lets the following row overlap this one by dimen16.
                outRect.set(dimen16, dimen16, dimen16, -dimen16)
            } else {
                outRect.set(dimen16, dimen24, dimen16, -dimen16)
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        parent.adapter?.itemCount?.let { size ->
            repeat(size) { position ->
                if (shouldDecorate(position, parent)) {
                    // findViewByPosition returns null for positions not currently laid out, so
                    // off-screen rows are skipped even though the loop covers the whole adapter.
                    val child = parent.layoutManager?.findViewByPosition(position)
                    child?.let {
                        var top: Float
                        var bottom: Float
                        if (parent.adapter?.getItemViewType(position) == 10019) {
                            top = child.top.toFloat()
                            bottom = top + dimen1
                        } else {
                            // Example: with child.top at 200 px and dimen16 at 48 px, the line
                            // starts at 152 and is dimen1 tall, inside the top offset set in
                            // getItemOffsets; type 10019 rows draw at their own top edge instead.
                            top = child.top.toFloat() - dimen16
                            bottom = top + dimen1
                        }

                        val left = child.left.toFloat()
                        val right = child.right.toFloat()

                        c.drawRect(left, top, right, bottom, paint)
                    }
                }
            }
        }
    }
}
