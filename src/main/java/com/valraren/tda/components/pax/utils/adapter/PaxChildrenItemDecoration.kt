/*
 * Draws the theme's listDivider between the rows of a RecyclerView. getItemOffsets reserves a gap
 * the height of the divider above every row except the first, and onDraw paints the divider into
 * that gap across the whole width. The drawable is resolved once, on first use, from the context
 * the decoration was built with.
 */
package com.valraren.tda.components.pax.utils.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class PaxChildrenItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * requireNotNull throws IllegalArgumentException if the theme defines no listDivider drawable.
     */
    private val divider: Drawable by lazy {
        val a = context.obtainStyledAttributes(attrs)
        val d = a.getDrawable(0)
        a.recycle()
        requireNotNull(
            d
        )
    }

    init {
        context.obtainStyledAttributes(attrs).recycle()
    }

    companion object {
        private val attrs = intArrayOf(
            android.R.attr.listDivider
        )
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The first row gets no offset. Every other row reserves the divider height above it.
        if (parent.getChildLayoutPosition(view) == 0) return
        val divider = divider
        // A divider with an intrinsic height of 2 pushes each later row down 2 pixels.
        outRect.top = divider.intrinsicHeight
        outRect.bottom = 0
    }

    override fun onDraw(
        c: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The divider spans from x 0 to the RecyclerView's full width, without regard to padding.
        val left = 0
        val right = parent.width
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child: View? = parent.getChildAt(i)
            if (child != null && parent.getChildLayoutPosition(child) == 0) continue
            val top = child?.top ?: 0
            val divider = divider
            // The divider is drawn just above each child except the first
            divider.setBounds(left, top - divider.intrinsicHeight, right, top)
            divider.draw(c)
        }
    }
}
