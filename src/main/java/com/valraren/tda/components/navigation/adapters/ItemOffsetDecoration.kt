/*
 * Adds the same padding around every RecyclerView item: horizontalOffset on the left and right,
 * verticalOffset on the top and bottom. Both are read once as whole pixels. Offsets of
 * neighbouring items add up, so an 8px vertical offset gives a 16px gap between rows and 8px at
 * the list edges.
 */
package com.valraren.tda.components.navigation.adapters

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

class ItemOffsetDecoration(
    context: Context,
    @DimenRes itemOffsetVerticalId: Int,
    @DimenRes itemOffsetHorizontalId: Int
) : RecyclerView.ItemDecoration() {

    private val verticalOffset: Int = context.resources.getDimensionPixelSize(
        itemOffsetVerticalId
    )

    private val horizontalOffset: Int = context.resources.getDimensionPixelSize(
        itemOffsetHorizontalId
    )

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.set(horizontalOffset, verticalOffset, horizontalOffset, verticalOffset)
    }
}
