/*
 * Adds padding around tile, tile header and footer rows and paints backgrounds beneath the list's
 * rows. onDraw runs before the children are drawn, so the gradients and the footer fill sit behind
 * the items. Row kinds are told apart by asking the adapter for the view type at each position. It
 * uses the same numbers TripDashboardAdapter maps to holders: 0 header, 1 tile header, 2 tile, 3
 * footer, 9 booking cancelled.
 */
package com.valraren.tda.components.tripdashboard.adapters

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.system.ViewUtils
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.intOrZero

/**
 * custom decoration used to draw the footer background and gradients behind items.
 * */
@Suppress("MagicNumber")
internal class TripDashboardItemDecoration(
    context: Context,
    @DimenRes itemOffsetVerticalId: Int,
    @DimenRes itemOffsetHorizontalId: Int
) : RecyclerView.ItemDecoration() {

    /**
     * The offsets are resolved to pixels once in init from the dimension resources passed in, and
     * stay fixed for this decoration's lifetime.
     */
    private var itemOffsetVertical = 0
    private var itemOffsetHorizontal = 0
    /**
     * Paint for the footer background; its colour is set in init.
     */
    private val dividerPaint = Paint()

    init {
        itemOffsetVertical = context
            .resources
            .getDimensionPixelSize(itemOffsetVerticalId)
        itemOffsetHorizontal = context
            .resources
            .getDimensionPixelSize(itemOffsetHorizontalId)
        dividerPaint.color =
            ContextCompat.getColor(context, R.color.tui_blue_25)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        recyclerView: RecyclerView,
        state: RecyclerView.State
    ) {
        // getChildAdapterPosition returns -1 (RecyclerView.NO_POSITION) for a view with no current
        // adapter position, such as one being removed, and such views get no offset.
        val adapterPosition: Int = recyclerView.getChildAdapterPosition(view)
        if (adapterPosition == -1) {
            return
        }
        if (
            adapterPosition.isTileType(recyclerView) ||
            adapterPosition.isTileHeaderType(recyclerView) ||
            adapterPosition.isFooterType(recyclerView)
        ) {
            // Kotlin's indexed assignment calls Rect.set(left, top, right, bottom), giving
            // horizontal inset on both sides and vertical inset above and below; with 16px and
            // 8px, outRect becomes (16, 8, 16, 8). Other row types keep the zero rect RecyclerView
            // supplies.
            outRect[
                itemOffsetHorizontal,
                itemOffsetVertical,
                itemOffsetHorizontal
            ] = itemOffsetVertical
        }
    }

    override fun onDraw(canvas: Canvas, recyclerView: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, recyclerView, state)
        // Uses the adapter's full item count rather than the number of attached views, so the loop
        // below walks every position.
        val childCount: Int = recyclerView.adapter?.itemCount.intOrZero()
        if (childCount == 0) {
            return
        }
        // Gradients are drawn first and the footer fill after, so wherever they overlap the footer
        // colour ends up on top.
        drawDecorations(childCount, recyclerView, canvas)
        drawFooterBackground(recyclerView, canvas)
    }

    private fun drawDecorations(
        childCount: Int,
        parent: RecyclerView,
        c: Canvas
    ) {
        // Positions that are not laid out return null from findViewByPosition and are skipped, so
        // only visible rows are decorated; the when applies at most one gradient per position.
        for (i in 0 until childCount) {
            when {
                i.isHeaderType(parent) -> {
                    parent.layoutManager?.findViewByPosition(i)?.let {
                        drawHeaderGradient(it, parent, c)
                    }
                }
                // A tile gets the tile-header gradient only when the next position is a tile
                // header; the i + 1 < childCount check keeps that look-ahead inside the adapter.
                i.isTileType(parent) && i + 1 < childCount && (i + 1).isTileHeaderType(parent) -> {
                    parent.layoutManager?.findViewByPosition(i)?.let {
                        drawTileHeaderGradient(it, parent, c)
                    }
                }
                i.isBookingCancelledType(parent) -> {
                    parent.layoutManager?.findViewByPosition(i)?.let {
                        drawBookingCancelledGradient(it, parent, c)
                    }
                }
            }
        }
    }

    /**
     * This and the other type checks return false when no adapter is attached, because comparing a
     * null type with a number fails.
     */
    private fun Int.isHeaderType(parent: RecyclerView): Boolean {
        val type = parent.adapter?.getItemViewType(this)
        return type == 0
    }

    private fun Int.isTileHeaderType(parent: RecyclerView): Boolean {
        val type = parent.adapter?.getItemViewType(this)
        return type == 1
    }

    private fun Int.isTileType(parent: RecyclerView): Boolean {
        val type = parent.adapter?.getItemViewType(this)
        return type == 2
    }

    private fun Int.isBookingCancelledType(parent: RecyclerView): Boolean {
        val type = parent.adapter?.getItemViewType(this)
        return type == 9
    }

    private fun Int.isFooterType(parent: RecyclerView): Boolean {
        val type = parent.adapter?.getItemViewType(this)
        return type == 3
    }

    private fun drawFooterBackground(
        parent: RecyclerView,
        c: Canvas
    ) {
        // An empty adapter gives -1 and a single item gives 0, and both fail the > 0 test, so the
        // footer fill needs at least two rows with the footer last.
        val lastPosition = parent.adapter?.itemCount.intOrZero() - 1
        if (lastPosition > 0 && lastPosition.isFooterType(parent)) {
            parent.layoutManager?.findViewByPosition(lastPosition)?.let {
                // The fill reaches past the RecyclerView's left and right edges by its paddings,
                // and spans the footer row's top to bottom.
                val leftOffset = parent.left.toFloat() - parent.paddingLeft
                c.drawRect(
                    leftOffset,
                    it.top.toFloat(),
                    parent.right.toFloat() + parent.paddingRight,
                    it.bottom.toFloat(),
                    dividerPaint
                )
            }
        }
    }

    private fun drawHeaderGradient(
        it: View,
        parent: RecyclerView,
        c: Canvas
    ) {
        // The LEFT_RIGHT orientation given to the constructor is overwritten on the next line. The
        // colours then run from white_50 at the header's top to white 100dp below its bottom.
        val shader = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(
                parent.context.getColor(R.color.white_50),
                Color.WHITE
            )
        )
        shader.orientation = GradientDrawable.Orientation.TOP_BOTTOM
        shader.bounds.apply {
            left = parent.left
            top = it.top
            right = parent.right
            bottom = it.bottom + ViewUtils.dpToPxWithResources(
                100,
                parent.resources
            )
        }
        shader.draw(c)
    }

    private fun drawTileHeaderGradient(
        it: View,
        parent: RecyclerView,
        c: Canvas
    ) {
        // Runs bottom to top, from background_grey 20dp below the tile's bottom to white 48dp
        // above it. The band covers the tile's lower edge and the gap before the following tile
        // header.
        val shader = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(
                parent.context.getColor(R.color.background_grey),
                Color.WHITE
            )
        )
        shader.orientation = GradientDrawable.Orientation.BOTTOM_TOP
        shader.bounds.apply {
            left = parent.left
            top = it.bottom - ViewUtils.dpToPxWithResources(48, parent.resources)
            right = parent.right
            bottom = it.bottom + ViewUtils.dpToPxWithResources(20, parent.resources)
        }
        shader.draw(c)
    }

    private fun drawBookingCancelledGradient(
        it: View,
        parent: RecyclerView,
        c: Canvas
    ) {
        // Runs top to bottom, from tda_grey at the RecyclerView's top edge to white at the bottom
        // of the cancelled-booking row.
        val gradient = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(parent.context.getColor(R.color.tda_grey), Color.WHITE)
        )
        gradient.orientation = GradientDrawable.Orientation.TOP_BOTTOM
        gradient.bounds.apply {
            left = parent.left
            top = parent.top
            right = parent.right
            bottom = it.bottom
        }
        gradient.draw(c)
    }

}
