/*
 * Spaces and tints a passengers list in a RecyclerView, using each row's holder class and the
 * adapter's view types. getItemOffsets adds a gap above every PassengersHeaderViewHolder, and
 * below a PassengerDetailsViewHolder unless needsBottomSpacing finds that the next item has view
 * type 4 or 5. onDraw then paints the brand light background behind rows of view type 9 and of
 * types 4 and 5, stretching each rectangle by one spacing so it also covers the gap beside it.
 * Both the gap and the stretch come from dimen_16, which is read lazily from the context
 * resources.
 */
package com.valraren.tda.components.flight.adapter.itemdecoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.components.flight.adapter.viewholders.PassengerDetailsViewHolder
import com.valraren.tda.components.flight.adapter.viewholders.PassengersHeaderViewHolder

/**
 * Holds one Paint that onDraw recolours on every pass instead of creating a new one per draw.
 */
@Suppress("MagicNumber")
class PassengersDecoration(
    private val context: Context
) : RecyclerView.ItemDecoration() {

    private val paint = Paint()

    /**
     * Float form of dimen_16 for drawing: getDimension keeps the fraction while
     * getDimensionPixelOffset below truncates it, so a dimension of 21.28 px stretches the
     * rectangles by 21.28f but offsets rows by 21.
     */
    private val spacingFloat: Float by lazy {
        context.resources.getDimension(R.dimen.dimen_16)
    }

    private val spacingPixels: Int by lazy {
        context.resources.getDimensionPixelOffset(R.dimen.dimen_16)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        // Holders of any other class keep the all-zero offsets that the base call set.
        val viewHolder = parent.getChildViewHolder(view)

        when (viewHolder) {
            is PassengersHeaderViewHolder -> {
                // Space above each section header.
                outRect.set(0, topOffset, 0, 0)
            }
            is PassengerDetailsViewHolder -> {
                // Space below a passenger only when the next item is not of view type 4 or 5.
                val bottomSpacing = if (needsBottomSpacing(parent, view)) topOffset else 0
                outRect.set(0, 0, 0, bottomSpacing)
            }
        }
    }

    private fun needsBottomSpacing(
        parent: RecyclerView,
        view: View
    ): Boolean {
        // Example: with 6 items, positions 0 to 4 check the type of the item after them, and
        // position 5, the last, gets no bottom gap.
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount.intOrZero()
        val isBeforeLast = position < itemCount - 1

        return if (isBeforeLast) {
            val nextPosition = position + 1
            val nextVh = parent.adapter?.getItemViewType(nextPosition)

            // No spacing when the next item is of view type 4 or 5.
            nextVh != 4 &&
                nextVh != 5
        } else {
            false
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)

        parent.adapter?.let { adapter ->

            val childCount = adapter.itemCount

            paint.color =
                ContextCompat.getColor(parent.context, R.color.brand_light_background)

            //for each adapter item, draw the decoration
            for (i in 0 until childCount) {
                when {
                    // Type 9 rows get a rectangle reaching one dividerHeight above their top,
                    // while types 4 and 5 below reach one dividerHeight past their bottom, so the
                    // gap on that side is tinted as well.
                    isTypeNine(i, parent) -> {
                        parent.layoutManager?.findViewByPosition(i)?.let { viewElement ->
                            canvas.drawRect(
                                0f,
                                viewElement.top.toFloat() - dividerHeight,
                                parent.width.toFloat(),
                                viewElement.bottom.toFloat(),
                                paint
                            )
                        }
                    }
                    isSectionType(i, parent) -> {
                        parent.layoutManager?.findViewByPosition(i)?.let { viewElement ->
                            canvas.drawRect(
                                0f,
                                viewElement.top.toFloat(),
                                parent.width.toFloat(),
                                viewElement.bottom.toFloat() + dividerHeight,
                                paint
                            )
                        }
                    }
                }
            }
        }
    }

    private val dividerHeight: Float get() = spacingFloat

    private val topOffset: Int get() = spacingPixels

    private fun isTypeNine(childPosition: Int, parent: RecyclerView): Boolean {
        return parent.adapter?.getItemViewType(childPosition) == 9
    }

    private fun isSectionType(childPosition: Int, parent: RecyclerView): Boolean {
        val viewItemType = parent.adapter?.getItemViewType(childPosition)
        return viewItemType == 5 || viewItemType == 4
    }
}
