/*
 * Adds a top offset before the first adapter item and draws a horizontal divider, inset on both
 * sides, under each item view currently laid out. The paint and the three pixel sizes are built
 * lazily from the provider classes on first use, so resources are read once per decoration
 * instance.
 */
package com.valraren.tda.components.shortlist.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Use this class to create dividers between main content and modify
 * the top offset of the first item
 */
class ShortlistDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val dividerPaint: Paint by lazy(DividerPaintFactory(context))

    private val verticalGap by lazy(DimenGapProvider(context))
    private val topOffset by lazy(DimenTopOffsetProvider(context))
    private val horizontalInset by lazy(DimenInsetProvider(context))

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        // Only position 0 gets extra space; other items keep the offsets set by the superclass.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.set(0, topOffset, 0, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        val itemCount = parent.adapter?.itemCount ?: 0
        // Every adapter position is walked, but findViewByPosition yields null for items not laid
        // out, so only attached views get a divider; adding translation keeps the divider with a
        // view while it animates.
        for (i in 0.until(itemCount)) {
            val view = parent.layoutManager?.findViewByPosition(i)
            view?.let {
                c.drawRect(
                    view.left.toFloat() + horizontalInset + view.translationX,
                    view.bottom.toFloat() + verticalGap + view.translationY,
                    view.right.toFloat() - horizontalInset + view.translationX,
                    view.bottom.toFloat() + view.translationY,
                    dividerPaint
                )
            }
        }
    }
}
