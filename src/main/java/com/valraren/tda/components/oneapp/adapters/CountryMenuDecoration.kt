/*
 * Decorates the country menu list: it adds bottom spacing under the first row and draws a thin
 * divider above each row from position 2 onward. The paint and the three pixel sizes load lazily
 * from resources the first time they are used. Each divider is a rectangle that ends at the row's
 * top edge, with an inset on both sides. It moves with the row's translation, so it follows rows
 * while they animate.
 */
package com.valraren.tda.components.oneapp.adapters

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R

class CountryMenuDecoration(
    context: Context
) : RecyclerView.ItemDecoration() {

    private val dividerPaint by lazy {
        Paint().apply {
            color = ContextCompat.getColor(context, R.color.tui_grey_25)
        }
    }

    private val topOffset by lazy {
        context.resources.getDimensionPixelSize(R.dimen.dimen_1)
    }

    private val bottomSpacing by lazy {
        context.resources.getDimensionPixelSize(R.dimen.dimen_8)
    }

    private val horizontalInset by lazy {
        context.resources.getDimensionPixelSize(R.dimen.dimen_16)
    }

    override fun onDraw(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.onDraw(canvas, parent, state)
        parent.adapter?.let { adapter ->
            for (i in 2 until adapter.itemCount) {
                drawDivider(parent, i, canvas)
            }
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Skips empty lists; a view being removed reports NO_POSITION (-1), so it never gets the
        // first-row spacing.
        if (state.itemCount > 0) {
            val adapterPos = parent.getChildAdapterPosition(view)
            if (adapterPos == 0) {
                outRect.bottom = bottomSpacing
            }
        }
    }

    private fun drawDivider(
        parent: RecyclerView,
        childIndex: Int,
        canvas: Canvas
    ) {
        // findViewByPosition returns null for rows that are not laid out, so off-screen positions
        // are skipped.
        parent.layoutManager?.findViewByPosition(childIndex)?.let { child ->
            val top = child.top.toFloat() - topOffset
            val bottom = child.top.toFloat()
            canvas.drawRect(child.left.toFloat() + child.translationX + horizontalInset,
                top.toFloat() + child.translationY, child.right.toFloat() + child.translationX - horizontalInset,
                bottom.toFloat() + child.translationY, dividerPaint)
        }
    }

    companion object

}
