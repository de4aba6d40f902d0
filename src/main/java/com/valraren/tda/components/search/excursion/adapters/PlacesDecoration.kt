/*
 * Draws divider rectangles under list rows on the RecyclerView canvas, inset from both sides. It
 * skips the last row and any row that is, or sits just above, a view type 10 row. The sizes and
 * the paint come from the supplier classes and are resolved once, on first use.
 */
package com.valraren.tda.components.search.excursion.adapters

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

class PlacesDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Each value is read from resources when the first divider is drawn and is then cached for
     * later frames.
     */
    private val bottomSpacing: Int by lazy(BottomSpacingSupplier(context))
    private val horizontalInset: Int by lazy(HorizontalInsetSupplier(context))
    private val dividerPaint: Paint by lazy(DividerPaintSupplier(context))

    // No divider after the last item or next to a category row (view type 10)
    private fun shouldDrawDivider(position: Int, recyclerView: RecyclerView): Boolean {
        // With no adapter this is null, and the check returns false.
        val itemCount = recyclerView.adapter?.itemCount
        return itemCount != null && position < itemCount - 1 &&
                recyclerView.adapter?.getItemViewType(position) != 10 &&
                recyclerView.adapter?.getItemViewType(
                    position + 1
                ) != 10
    }

    override fun onDraw(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.onDraw(canvas, parent, state)
        parent.adapter?.itemCount?.let { totalCount ->
            for (i in 0 until totalCount) {
                if (shouldDrawDivider(i, parent)) {
                    // findViewByPosition returns null for rows that are not laid out, so those
                    // rows get no divider.
                    parent.layoutManager?.findViewByPosition(i)?.apply {
                        // The rectangle lies between the view's bottom and bottom + bottomSpacing,
                        // below the row and narrowed by horizontalInset on each side.
                        canvas.drawRect(
                            left.toFloat() + horizontalInset,
                            bottom.toFloat() + bottomSpacing,
                            right.toFloat() - horizontalInset,
                            bottom.toFloat(),
                            dividerPaint
                        )
                    }
                }
            }
        }
    }
}
