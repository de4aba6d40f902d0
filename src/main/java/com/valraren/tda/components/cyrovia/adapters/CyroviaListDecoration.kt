/*
 * Spaces the Cyrovia two-column list. Every item gets a horizontal inset on both sides, header
 * rows get a larger gap above except at the top, other rows a small gap above, and the last item a
 * section gap below.
 */
package com.valraren.tda.components.cyrovia.adapters

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewholders.TwoColumnsLayoutHeaderViewHolder

class CyroviaListDecoration(
  private val context: Context
) : RecyclerView.ItemDecoration() {

  private val headerSpacing by lazy {
    context.resources.getDimension(R.dimen.dimen_48).toInt()
  }
  private val sectionSpacing by lazy {
    context.resources.getDimension(R.dimen.dimen_24).toInt()
  }
  private val horizontalSpacing by lazy {
    context.resources.getDimension(R.dimen.dimen_16).toInt()
  }

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    super.getItemOffsets(outRect, view, parent, state)
    val position = getPosition(parent, view)
    if (position == RecyclerView.NO_POSITION) {
      return
    }

    val isHeaderItem = isHeader(view, parent)
    // For example, a header at position 0 gets dimen_24, a later header gets dimen_48, and any
    // non-header row gets dimen_16 above it, reusing the horizontal value.
    val topSpace = when {
      isHeaderItem && position == 0 -> sectionSpacing
      isHeaderItem -> headerSpacing
      else -> horizontalSpacing
    }

    // Without an adapter the count is 0, so the check compares against -1 and no item gets bottom
    // spacing.
    val bottomSpace = if ((parent.adapter?.itemCount ?: 0) - 1 == position) {
      sectionSpacing
    } else {
      0
    }

    outRect.set(
      horizontalSpacing,
      topSpace,
      horizontalSpacing,
      bottomSpace
    )
  }

  private fun getPosition(parent: RecyclerView, view: View): Int = parent.getChildAdapterPosition(view)

  private fun isHeader(view: View, parent: RecyclerView): Boolean =
    parent.getChildViewHolder(view) is TwoColumnsLayoutHeaderViewHolder
}
