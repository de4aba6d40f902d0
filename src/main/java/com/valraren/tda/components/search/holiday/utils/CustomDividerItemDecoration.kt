/*
 * Draws a 1 px line above rows (vertical lists) or left of them (horizontal lists). getItemOffsets
 * reserves that pixel and onDraw paints into it. Both use hasDivider, so space and line always
 * match.
 */
package com.valraren.tda.components.search.holiday.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R

/**
 * A one-pixel divider before the rows the tree adapter tags with R.id.shouldHaveDivider (its
 * top-level groups), except the first row of the list.
 */
class CustomDividerItemDecoration(
    context: Context,
    private val orientation: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.tda_light_grey)
    }
    /**
     * The thickness is in pixels, not dp, so the line is 1 px at any screen density.
     */
    private val thickness = 1

    /**
     * The tag must equal Boolean true, so a missing tag means no divider. A view being removed
     * reports position -1, which also fails the check.
     */
    private fun hasDivider(view: View, parent: RecyclerView): Boolean =
        view.getTag(R.id.shouldHaveDivider) == true && parent.getChildAdapterPosition(view) > 0

    /**
     * Shifting a tagged row by one pixel leaves the gap that onDraw fills, so the line never
     * covers the row's content.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!hasDivider(view, parent)) {
            outRect.setEmpty()
        } else if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, thickness, 0, 0)
        } else {
            outRect.set(thickness, 0, 0, 0)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(child, parent)) {
                continue
            }
            if (orientation == RecyclerView.VERTICAL) {
                // The line fills the reserved pixel just above the child and spans the list's
                // width inside its padding.
                val top = child.top - thickness
                canvas.drawRect(parent.paddingLeft.toFloat(), top.toFloat(), (parent.width - parent.paddingRight).toFloat(), child.top.toFloat(), paint)
            } else {
                val left = child.left - thickness
                canvas.drawRect(left.toFloat(), parent.paddingTop.toFloat(), child.left.toFloat(), (parent.height - parent.paddingBottom).toFloat(), paint)
            }
        }
    }
}
