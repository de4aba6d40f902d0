/*
 * Draws a header over the top of a RecyclerView for the first attached child and intercepts
 * touches that land on it. On each draw pass it asks the StickyHeaderInterface listener whether
 * that child is a header position, then inflates and binds a fresh header view and measures it. It
 * then pins the header to the top, or slides it up when the child under its bottom edge is
 * pushing. headerBottom records where the drawn header ends, so the touch listener knows which
 * touches to intercept.
 */
package com.valraren.tda.compkit.ui.itemdecoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class StickyHeaderItemDecoration(recyclerView: RecyclerView, private val listener: StickyHeaderInterface) :
    RecyclerView.ItemDecoration() {

    /**
     * This is reset to 0 at the start of every onDrawOver, set by the two draw helpers, and read
     * by the touch listener.
     */
    private var headerBottom = 0
    private val paint = Paint()

    init {
        recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {

            override fun onInterceptTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent): Boolean {
                // Returning true sends touches at or above the header's bottom to onTouchEvent,
                // which ignores them, so rows behind the header do not receive them.
                return motionEvent.y <= headerBottom
            }

            override fun onTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent) {
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }
        })
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        headerBottom = 0

        // Only the first attached child decides whether a header is shown. With no children,
        // nothing is drawn.
        parent.getChildAt(0)?.let {
            val current = parent.getChildAdapterPosition(it)
            if (current == RecyclerView.NO_POSITION) {
                return
            }
            if (!listener.isHeaderPosition(current)) {
                return
            }
            // The header view is inflated and bound again on every draw pass rather than kept
            // between passes.
            val headerView = createHeaderView(current, parent)
            layoutHeader(parent, headerView)

            // This looks up the child under the header's bottom edge. If the listener says that
            // child pushes, the header is drawn shifted up instead of pinned.
            findChildAtPoint(parent, headerView.bottom)
                ?.let { childUnderHeader ->
                    val next = parent.getChildAdapterPosition(childUnderHeader)
                    if (listener.isHeaderPushing(next)) {
                        drawPushedHeader(c, headerView, childUnderHeader, parent)
                        return
                    }
                }

            drawStickyHeader(c, headerView, parent)
        }
    }

    private fun drawPushedHeader(
        c: Canvas,
        currentHeader: View,
        nextHeader: View,
        parent: RecyclerView
    ) {
        // This throws ClassCastException unless the header layout's background is a ColorDrawable,
        // and drawStickyHeader has the same requirement.
        paint.color = (currentHeader.background as ColorDrawable).color
        headerBottom = nextHeader.top
        c.drawRect(
            0f,
            0f,
            parent.right.toFloat(),
            nextHeader.top.toFloat(),
            paint
        )
        c.save()
        // Aligns the header's bottom with the pushing child's top. For example, with a child top
        // of 30 and a header height of 48, the header is drawn from y = -18.
        c.translate(parent.paddingLeft.toFloat(), (nextHeader.top - currentHeader.height).toFloat())
        currentHeader.draw(c)
        c.restore()
    }

    private fun createHeaderView(current: Int, parent: RecyclerView): View {
        val headerPosition = listener.getHeaderPosition(current)
        val layoutResId = listener.getHeaderLayoutId(headerPosition)
        val headerView = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        listener.bindHeader(headerView, headerPosition)
        return headerView
    }

    /**
     * Returns the first child with top <= point < bottom, or null when the point falls between
     * children or below them all.
     */
    private fun findChildAtPoint(parent: RecyclerView, point: Int): View? =
        (0 until parent.childCount)
            .map {
                parent.getChildAt(it)
            }
            .firstOrNull {
                it.bottom > point && it.top <= point
            }

    private fun drawStickyHeader(c: Canvas, header: View, parent: RecyclerView) {
        paint.color = (header.background as ColorDrawable).color
        headerBottom = header.height
        c.drawRect(
            0f,
            0f,
            parent.right.toFloat(),
            header.height.toFloat(),
            paint
        )
        c.save()
        c.translate(parent.paddingLeft.toFloat(), 0f)
        header.draw(c)
        c.restore()
    }

    private fun layoutHeader(parent: RecyclerView, header: View) {
        // Width is fixed to the parent's width minus its horizontal padding, and height is left
        // unconstrained so the header sizes to its content. Laying it out at 0,0 lets the draw
        // helpers place it by translating the canvas.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(
            parent.width,
            View.MeasureSpec.EXACTLY
        )
        val heightSpec = View.MeasureSpec.makeMeasureSpec(
            parent.height,
            View.MeasureSpec.UNSPECIFIED
        )

        val childWidthSpec = ViewGroup.getChildMeasureSpec(
            widthSpec,
            parent.paddingLeft + parent.paddingRight,
            header.layoutParams.width
        )
        val childHeightSpec = ViewGroup.getChildMeasureSpec(
            heightSpec, parent.paddingTop + parent.paddingBottom,
            header.layoutParams.height
        )

        header.measure(childWidthSpec, childHeightSpec)
        header.layout(0, 0, header.measuredWidth, header.measuredHeight)
    }

    /**
     * getHeaderPosition maps an item position to its header position, which getHeaderLayoutId and
     * bindHeader then receive.
     */
    interface StickyHeaderInterface {
        fun getHeaderPosition(itemPosition: Int): Int

        fun getHeaderLayoutId(headerPosition: Int): Int

        fun bindHeader(header: View, headerPosition: Int)

        fun isHeaderPushing(itemPosition: Int): Boolean
        fun isHeaderPosition(itemPosition: Int): Boolean
    }
}
