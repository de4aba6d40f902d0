/*
 * Draws full-width dividers above the RecyclerView items picked by a DividerStrategy, and keeps
 * items after the first centred within viewMaxWidth by adding equal side insets. getItemOffsets
 * reserves dividerHeight of space above each chosen item, and onDrawOver paints the drawable into
 * that gap. Both ask the same strategy, so each reserved gap and its drawn divider line up.
 */
package com.valraren.tda.components.preferences.views

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class PreferenceCategoryItemDecoration(
        private val dividerDrawable: Drawable?,
        private val dividerHeight: Int,
        private val viewMaxWidth: Int,
        private val strategy: DividerStrategy
) : RecyclerView.ItemDecoration() {

    /**
     * Example: a 1000 px wide parent with viewMaxWidth 800 gives (1000 - 800) / 2 = 100 px on each
     * side. At or below the maximum the inset is 0.
     */
    private fun getSideInset(parent: RecyclerView): Int =
        if(parent.measuredWidth > viewMaxWidth) (parent.measuredWidth - viewMaxWidth) / 2 else 0

    private fun shouldDecorate(view: View, parent: RecyclerView) = strategy.isDividerVisible(view, parent)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (shouldDecorate(view, parent)) {
            outRect.top = dividerHeight
        }

        // Adapter position 0, and views with no adapter position (-1), get no side inset.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = getSideInset(parent)
            outRect.right = outRect.left
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = dividerDrawable ?: return

        val childCount = parent.childCount
        val width = parent.width

        for (childViewIndex in 0 until childCount) {
            val view = parent.getChildAt(childViewIndex)
            if (shouldDecorate(view, parent)) {

                // Uses the child's current y, including any translation, so the divider sits in
                // the gap above the view. It spans the full parent width and ignores the side
                // insets.
                val top = view.y.toInt() - dividerHeight
                val bottom = top + dividerHeight

                divider.setBounds(0, top, width, bottom)
                divider.draw(c)
            }
        }
    }

    abstract class DividerStrategy {
        abstract fun isDividerVisible(view: View, parent: RecyclerView): Boolean
    }
}
