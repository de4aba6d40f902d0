/*
 * Decorates a RecyclerView: it adds a top inset above every row and draws a thin line under rows
 * of one specific view type. The paint, line height and spacing are read from context resources
 * lazily on first use, then cached and exposed through private getters. getItemOffsets reserves
 * the space. onDraw walks every adapter position and draws a rectangle under each matching row
 * that currently has a laid-out view.
 */
package com.valraren.tda.components.boardingpass.adapters.viewholders.itemdecoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R

class BoardingPassItemDecoration(
    private val context: Context
) : RecyclerView.ItemDecoration() {

    /**
     * Being lazy, the colour and dimensions are resolved once on first use rather than on every
     * frame.
     */
    private val paintLazy = lazy {
        Paint().apply {
            color = ContextCompat.getColor(context, R.color.tui_grey_25)
        }
    }

    private val lineHeightLazy = lazy {
        context.resources.getDimensionPixelSize(R.dimen.dimen_1)
    }

    private val spacingLazy = lazy {
        context.resources.getDimensionPixelSize(R.dimen.dimen_16)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // The inset is applied to every row whatever its view type, so non-matching rows are
        // spaced out too.
        outRect.set(0, spacing, 0, 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        // Without an adapter nothing is drawn. Positions that are off screen give a null view from
        // findViewByPosition and are skipped.
        parent.adapter?.itemCount?.let { count ->
            (0 until count).forEach { position ->
                if (isBoardingPassItem(position, parent)) {
                    parent.layoutManager?.findViewByPosition(position)?.let { view ->
                        with(canvas) {
                            // For example, with view.bottom 500, spacing 40 and lineHeight 2, the
                            // rectangle spans y 540 to 542 and is inset 40 px from both the left
                            // and right edges.
                            val top = view.bottom + spacing.toFloat()
                            drawRect(
                                view.left.toFloat() + spacing,
                                top,
                                view.right.toFloat() - spacing,
                                top + lineHeight,
                                paint
                            )
                        }
                    }
                }
            }
        }
    }

    private fun isBoardingPassItem(position: Int, recyclerView: RecyclerView): Boolean {
        val viewType = recyclerView.adapter?.getItemViewType(position)

        // When there is no adapter, viewType is null and the comparison is false.
        return (viewType == 10007)
    }

    /**
     * These getters unwrap the lazies so that callers read plain values.
     */
    private val spacing: Int
        get() {
            return spacingLazy.value
        }

    private val paint: Paint
        get() {
            return paintLazy.value
        }

    private val lineHeight: Int
        get() {
            return lineHeightLazy.value
        }
}
