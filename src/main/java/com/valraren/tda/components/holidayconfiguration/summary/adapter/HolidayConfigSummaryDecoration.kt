/*
 * Sets the offsets around each row of the summary list. The top offset depends on the row's view
 * type and the type of the row before it. The horizontal offset depends on the view type and the
 * device class. The last row gets bottomOffset as its bottom padding, and setBottomOffset changes
 * the value used on the next offset pass.
 */
package com.valraren.tda.components.holidayconfiguration.summary.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.system.SystemUtilsProvider
import com.valraren.tda.R

@Suppress("MagicNumber")
class HolidayConfigSummaryDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * The dimensions are lazy, so resources are read on the first offset call and not at
     * construction.
     */
    private val spacing8 by lazy { context.resources.getDimension(R.dimen.dimen_8).toInt() }
    private val spacing12 by lazy { context.resources.getDimension(R.dimen.dimen_12).toInt() }
    private val spacing16 by lazy { context.resources.getDimension(R.dimen.dimen_16).toInt() }

    /**
     * The device class is read once at construction, and offsets do not change if the
     * configuration changes later.
     */
    private val isTablet = SystemUtilsProvider.getSystemUtils().isTablet(context)
    private val isCompactPhone = SystemUtilsProvider.getSystemUtils().isPhone(context) &&
            !SystemUtilsProvider.getSystemUtils().isLargeScreen(context)

    private var bottomOffset = 0

    fun setBottomOffset(offset: Int) {
        bottomOffset = offset
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        // Views with no adapter position keep only the offsets set by super.
        if (position == RecyclerView.NO_POSITION) return

        val viewType = parent.adapter?.getItemViewType(position)

        // 16 is the pricing value item, 17 the discount link item
        val top = when (viewType) {
            16 -> {
                val previousType = getPreviousViewType(parent, position)
                // A 16 row gets spacing8 above it unless it follows a 20007 or 17 row. For
                // example, 16 after 16 gets spacing8, and 16 after 17 gets 0.
                if (previousType !in listOf(20007, 17)) {
                    spacing8
                } else 0
            }

            20007 -> {
                when (getPreviousViewType(parent, position)) {
                    // A 20007 row after a 17 row gets a negative top offset, so it overlaps upward
                    // by spacing12.
                    17 -> -spacing12
                    16 -> 0
                    else -> spacing8
                }
            }

            else -> 0
        }

        val horizontal = when (viewType) {
            17 -> {
                // On tablets that are not compact phones, 17 rows get negative side offsets and
                // extend past the list's padding by spacing16. Elsewhere they get 0.
                if (isTablet && !isCompactPhone) -spacing16 else 0
            }

            else -> {
                // Other rows get spacing16 on each side on any non-tablet or compact phone, and 0
                // otherwise.
                when {
                    isCompactPhone -> spacing16
                    !isTablet -> spacing16
                    else -> 0
                }
            }
        }

        with(outRect) {
            left = horizontal
            right = horizontal
            this.top = top
            // Only the last row gets bottomOffset, and the check is false when no adapter is
            // attached.
            bottom = if (parent.adapter?.let { position == it.itemCount - 1 } == true) bottomOffset else 0
        }
    }

    /**
     * Position 0 is clamped to 0, so the first row is compared with itself. A 16 or a 20007 at the
     * top therefore gets spacing8.
     */
    private fun getPreviousViewType(parent: RecyclerView, position: Int): Int? {
        return parent.adapter
            ?.getItemViewType(Math.max(position - 1, 0))
    }
}
