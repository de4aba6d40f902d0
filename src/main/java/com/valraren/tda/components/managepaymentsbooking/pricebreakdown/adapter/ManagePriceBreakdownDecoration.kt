/*
 * Sets the margins of each row in the price breakdown list and paints thin dividers around rows of
 * view type 0. getItemOffsets works out margins from each row's adapter position and view type,
 * and onDraw draws the dividers. Both read view types back from the adapter, so a row's spacing
 * depends on its neighbours as well as on itself. The dimensions and the paint are taken from the
 * constructor's Context on first use and then reused.
 */
package com.valraren.tda.components.managepaymentsbooking.pricebreakdown.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.intOrZero

class ManagePriceBreakdownDecoration (
    context: Context
) : RecyclerView.ItemDecoration() {

    /**
     * Each dimension is resolved once, on first use. getDimension(...).toInt() truncates the pixel
     * value, while dividerHeight uses getDimensionPixelSize, which rounds.
     */
    private val lastItemBottom: Int by lazy { context.resources.getDimension(R.dimen.dimen_48).toInt() }

    private val firstItemTop: Int by lazy { context.resources.getDimension(R.dimen.dimen_24).toInt() }

    private val edgePadding: Int by lazy { context.resources.getDimension(R.dimen.dimen_16).toInt() }

    private val itemSpacing: Int by lazy { context.resources.getDimension(R.dimen.dimen_8).toInt() }

    private val dividerHeight: Int by lazy { context.resources.getDimensionPixelSize(R.dimen.dimen_1) }

    private val dividerPaint: Paint by lazy {
        Paint().apply {
            color = ContextCompat.getColor(context, R.color.tui_grey_25)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // Adapter position for the current child view.
        val childAdapterPosition = resolveAdapterPosition(parent, view)

        // -1 is RecyclerView.NO_POSITION, which a view being removed can report; outRect is then
        // left as super set it.
        if (childAdapterPosition == -1)
            return

        val adapterSize = parent.adapter?.itemCount.intOrZero()
        val viewType = getViewType(parent, childAdapterPosition)

        // Position 0 always gets firstItemTop, whatever its type. Otherwise types 0 and 1 get
        // edgePadding, and every other type gets itemSpacing, including a null type when there is
        // no adapter.
        val topOffset = when {
            childAdapterPosition == 0 -> firstItemTop
            viewType == 1 || viewType == 0 -> edgePadding
            else -> itemSpacing
        }

        val bottomOffset = when (viewType) {
            // With five items, a type 0 row at position 4 gets lastItemBottom, while one at
            // position 2 gets edgePadding.
            0 -> if (childAdapterPosition == adapterSize - 1) {
                lastItemBottom
            } else {
                edgePadding
            }

            2 -> {
                // The bounds check runs first, so the neighbour lookup never asks for position
                // adapterSize. A type 2 row gets edgePadding only when a type 0 row follows it.
                if (childAdapterPosition + 1 < adapterSize &&
                    getViewType(parent, childAdapterPosition + 1) == 0) edgePadding else 0
            }

            else -> 0
        }
        outRect.let {
            it.top = topOffset
            it.left = edgePadding
            it.right = edgePadding
            it.bottom = bottomOffset
        }
    }

    private fun resolveAdapterPosition(
        parent: RecyclerView,
        view: View
    ) = parent.getChildAdapterPosition(view)

    private fun getViewType(parent: RecyclerView, position: Int) =
        parent.adapter?.getItemViewType(position)

    private fun drawItemBottomDivider(parent: RecyclerView, childPosition: Int, canvas: Canvas) =
        parent.layoutManager?.findViewByPosition(childPosition)?.let {
            // The band is dividerHeight thick and lies edgePadding below the item's bottom edge,
            // shifted by translationY so it follows item animations.
            val topPosition = it.bottom.toFloat() + dividerHeight + it.translationY + edgePadding
            val bottomPosition = it.bottom + it.translationY + edgePadding

            drawDividerRect(it, canvas, topPosition, bottomPosition)
        }

    private fun drawItemTopDivider(parent: RecyclerView, childPosition: Int, canvas: Canvas) =
        parent.layoutManager?.findViewByPosition(childPosition)?.let {
            // A mirror of the bottom divider: a band dividerHeight thick that ends edgePadding
            // above the item's top edge.
            val topPosition = it.top.toFloat() - dividerHeight + it.translationY - edgePadding
            val bottomPosition = it.top + it.translationY - edgePadding

            drawDividerRect(it, canvas, topPosition, bottomPosition)
        }

    private fun drawDividerRect(view: View?, canvas: Canvas, top: Float, bottom: Float) =
        view?.let {
            canvas.drawRect(
                it.left + it.translationX,
                top,
                it.right + it.translationX,
                bottom, dividerPaint
            )
        }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)

        // Dividers are drawn only around items of view type 0.
        val lastItemPosition = parent.adapter?.itemCount?.minus(1) ?: return
        // Every adapter position is checked, not just the attached ones. findViewByPosition
        // returns null for items that are not laid out, so their dividers are skipped.
        val detailPositions = (0..lastItemPosition)
            .filter { getViewType(parent, it) == 0 }

        detailPositions.forEach {
            drawItemBottomDivider(parent, it, canvas)
            // Only a type 0 row at the last position gets a divider above it as well as below it.
            if (it == lastItemPosition) {
                drawItemTopDivider(parent, it, canvas)
            }
        }
    }
}
