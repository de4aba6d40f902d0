/*
 * Lets RecyclerView rows be swiped toward start to reveal underlay buttons instead of being
 * dismissed. Construction installs a touch listener on the list and attaches an ItemTouchHelper
 * that drives this callback. While a row is dragged, onChildDraw caches that position's buttons,
 * scales the drag to their width and draws them. onSwiped records the swiped position, takes over
 * that position's buttons for tap handling and queues the previously open row to be restored.
 * Touches on the open row feed a gesture detector that hit-tests the buttons, and touches
 * elsewhere close the row.
 */
package com.valraren.tda.compkit.ui.swipe

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.Queue

abstract class SwipeHelper(private val recyclerView: RecyclerView,
                           private val buttonWidth: Int):
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.START) {

    private val contextLazy = lazy {
        recyclerView.context
    }

    val context
        get() = contextLazy.value

    /**
     * These are the buttons of the currently open row, the only ones that taps are checked
     * against.
     */
    private var underlayButtons: MutableList<UnderlayButton> = ArrayList()
    /**
     * This is filled while drawing, one list per adapter position, and cleared on every swipe so
     * buttons are rebuilt the next time a row is dragged.
     */
    private val underlayButtonsByPosition: MutableMap<Int, MutableList<UnderlayButton>> = LinkedHashMap()
    /**
     * A value of -1 means no row is open.
     */
    private var swipedPosition = -1
    /**
     * This starts as a fraction of the row width; onSwiped replaces it with 0.5 × button count ×
     * buttonWidth.
     */
    private var swipeThreshold = 0.5f
    private lateinit var gestureDetector: GestureDetector
    private var swipeEnabled = true

    private fun attachItemTouchHelper() {
        ItemTouchHelper(this).attachToRecyclerView(recyclerView)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    abstract fun addUnderlayButtons(
        viewHolder: RecyclerView.ViewHolder,
        underlayButtons: MutableList<UnderlayButton>
    )

    fun recoverSwipedItem() {
        val itemPosition = swipedPosition
        // With nothing open, this does nothing; otherwise the row is queued, marked closed and
        // restored at once.
        if (itemPosition > -1) {
            recoverQueue.add(itemPosition)
            swipedPosition = -1
            recoverQueuedItems()
        }
    }

    fun drawUnderlayButtons(
        canvas: Canvas, itemView: View, buffer: List<UnderlayButton>, pos: Int,
        totalHorizontalSpace: Float
    ) {
        // totalHorizontalSpace arrives negative (from a leftward dX), so negating it gives each
        // button's width; for example, -160 over 2 buttons gives 80 each.
        val buttonSpace = -1.0f * totalHorizontalSpace / buffer.size
        var right = itemView.right.toFloat()
        // Buttons are laid out from the row's right edge leftward, each starting where the
        // previous one ended.
        for (button in buffer) {
            val left = right - buttonSpace
            button.draw(itemView, canvas, RectF(left, itemView.top.toFloat(), right, itemView.bottom.toFloat()), pos)
            right = left
        }
    }

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        return swipeThreshold
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchHandling() {
        gestureDetector = GestureDetector(context, gestureListener)
        recyclerView.setOnTouchListener(touchListener)
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return swipeEnabled
    }

    /**
     * Refreshes the queued items and resets their elevation; with nothing queued,
     * raises the currently swiped item instead.
     */
    @Synchronized
    fun recoverQueuedItems() {
        // With nothing queued, the open row is raised to elevation 2 rather than restored.
        if (recoverQueue.isEmpty() && swipedPosition > -1) {
            val view = recyclerView.findViewHolderForAdapterPosition(swipedPosition)?.itemView
            view?.elevation = 2F
        }
        while (!recoverQueue.isEmpty()) {
            val position = recoverQueue.poll()
            if (position > -1) {
                // notifyItemChanged is posted so that it runs after the current callback instead
                // of inside it.
                recyclerView.post {
                    recyclerView.adapter?.notifyItemChanged(position)
                }
                val view = recyclerView.findViewHolderForAdapterPosition(position)?.itemView
                view?.elevation = 0F
            }
        }
    }

    fun setSwipeEnabled(enabled: Boolean) {
        this.swipeEnabled = enabled
    }

    class UnderlayButton(
        @ColorInt private val backgroundColor: Int,
        private val icon: Bitmap,
        private val clickListener: UnderlayButtonClickListener
    ) {

        /**
         * These are set on each draw, so a click reports the position and region from the most
         * recent frame.
         */
        private var position = 0
        internal var clickRegion: RectF? = null

        fun handleClick(x: Float, y: Float): Boolean {
            clickRegion?.let {
                if (it.contains(x, y)) {
                    clickListener.onClick(position)
                    return true
                }
            }
            return false
        }

        fun draw(
            itemView: View, canvas: Canvas, rect: RectF,
            pos: Int
        ) {
            val paint = Paint()
            paint.color = backgroundColor
            canvas.drawRect(rect, paint)
            val viewHeight = itemView.bottom - itemView.top
            val iconWidth = icon.width
            val iconHeight = icon.height
            val right = (itemView.right - iconWidth).toFloat()
            // The icon sits one icon width in from the row's right edge and is centred vertically;
            // for example, right=1080 with a 48 px icon gives x from 984 to 1032.
            val top = itemView.top + (viewHeight - iconHeight) / 2.0f
            val iconRect = RectF(right - iconWidth, top, right, iconHeight + top)
            canvas.drawBitmap(icon, null, iconRect, paint)
            clickRegion = rect
            position = pos
        }

    }

    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
            // Only the first button whose region contains the tap fires, and the tap is always
            // reported as consumed.
            for (button in underlayButtons) {
                if (button.handleClick(event.x, event.y)) {
                    break
                }
            }
            return true
        }
    }

    // Queue of positions to restore; a position already queued is not added twice
    private val recoverQueue: Queue<Int> = object : LinkedList<Int>() {
        override fun add(element: Int): Boolean {
            if (contains(element)) return false
            return super.add(element)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private val touchListener =
        View.OnTouchListener { _, e ->
            if (swipedPosition < 0) {
                return@OnTouchListener false
            }
            val swipedViewHolder = recyclerView.findViewHolderForAdapterPosition(swipedPosition)
            val swipedItem = swipedViewHolder?.itemView
            val rect = Rect()
            // If the open row's view is not found, rect stays empty, so every event falls outside
            // it and the row is closed.
            swipedItem?.getGlobalVisibleRect(rect)
            if (e.action == MotionEvent.ACTION_DOWN || e.action == MotionEvent.ACTION_UP || e.action == MotionEvent.ACTION_MOVE) {
                // Raw screen Y is compared with the view's global rect, so the test is vertical
                // only; any x within the open row's height counts.
                if (rect.top < e.rawY && rect.bottom > e.rawY) {
                    gestureDetector.onTouchEvent(e)
                } else {
                    recoverSwipedItem()
                }
            }
            // The listener returns false, so the RecyclerView still receives and handles every
            // event.
            false
        }

    /**
     * This block follows the listener and queue declarations, so those properties are already
     * initialized when the detector and touch listener are set up.
     */
    init {
        setupTouchHandling()
        attachItemTouchHelper()
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val pos = viewHolder.adapterPosition
        var newDX = dX
        val itemView = viewHolder.itemView
        // An unbound or removed holder stores its negative position as "none open" and skips both
        // button drawing and the default translation.
        if (pos < 0) {
            swipedPosition = pos
            return
        }
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            if (dX < 0) {
                val buffer: MutableList<UnderlayButton> = ArrayList()
                if (!underlayButtonsByPosition.containsKey(pos)) {
                    addUnderlayButtons(viewHolder, buffer)
                    underlayButtonsByPosition[pos] = buffer
                } else {
                    buffer.addAll(underlayButtonsByPosition[pos] ?: listOf())
                }
                // The finger's movement is scaled so that a full-width drag shows exactly the
                // buttons; for example, dX=-540 with 1 button of 200 px on a 1080 px row gives
                // -100.
                newDX = dX * buffer.size * buttonWidth / itemView.width
                drawUnderlayButtons(canvas, itemView, buffer, pos, newDX)
            }
        }
        super.onChildDraw(canvas, recyclerView, viewHolder, newDX, dY, actionState, isCurrentlyActive)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val pos = viewHolder.adapterPosition
        // The previously open row is queued only when a different row is swiped; re-swiping the
        // same row queues nothing.
        if (swipedPosition != pos) {
            if (swipedPosition > -1) {
                recoverQueue.add(swipedPosition)
            }
        }
        swipedPosition = pos
        if (underlayButtonsByPosition.containsKey(swipedPosition)) {
            val list = underlayButtonsByPosition[swipedPosition]
            // If this position was never drawn mid-swipe, underlayButtons is emptied, so taps do
            // nothing.
            underlayButtons = list ?: arrayListOf()
        } else {
            underlayButtons.clear()
        }
        underlayButtonsByPosition.clear()
        // For example, 1 button of 200 px gives a threshold of 100.
        swipeThreshold = 0.5f * underlayButtons.size.toFloat() * buttonWidth.toFloat()
        recoverQueuedItems()
    }

    override fun getSwipeEscapeVelocity(defaultValue: Float): Float {
        // The minimum fling speed is a tenth of the default, so a light fling counts as a swipe.
        return defaultValue * 0.1f
    }

    override fun getSwipeVelocityThreshold(defaultValue: Float): Float {
        // The fling-speed cap is five times the default.
        return defaultValue * 5
    }

    interface UnderlayButtonClickListener {
        fun onClick(pos: Int)
    }

}
