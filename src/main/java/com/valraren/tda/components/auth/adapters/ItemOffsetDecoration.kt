/*
 * Adds the same fixed padding around every item of a RecyclerView, reading both values once from
 * two dimension resources.
 */
package com.valraren.tda.components.auth.adapters

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

class ItemOffsetDecoration(context: Context, @DimenRes itemOffsetVerticalId: Int, @DimenRes itemOffsetHorizontalId: Int) : RecyclerView.ItemDecoration() {

    private val verticalOffset: Int = context.resources.getDimensionPixelSize(itemOffsetVerticalId)
    private val horizontalOffset: Int = context.resources.getDimensionPixelSize(itemOffsetHorizontalId)

    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
    ) {
        // The indexed assignment calls Rect.set(left, top, right, bottom). Neighbouring items each
        // add their own offset, so a vertical offset of 8 px gives 16 px between rows.
        outRect[horizontalOffset, verticalOffset, horizontalOffset] = verticalOffset
    }
}
