/*
 * Spaces form rows by giving each row its field's own padding, converted from dp to pixels. It
 * also adds equal left and right insets that keep the content within maxWidth on wide lists.
 */
package com.valraren.tda.components.fields.adapters

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.system.ViewUtils
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.compkit.ui.viewmodels.TitleViewModel

class FieldsItemDecoration(val maxWidth: Int? = null): RecyclerView.ItemDecoration() {

    fun Int.dpToPx(context: Context): Int {
        return ViewUtils.dpToPxWithResources(this, context.resources)
    }

    // Centers the content horizontally when the list is wider than the maximum width
    fun getHorizontalInset(parent: RecyclerView): Int {
        // maxWidth is compared with measuredWidth directly, so it is in pixels. For example, a
        // 1000 px list with maxWidth 600 gets (1000 - 600) / 2 = 200 px on each side. A list no
        // wider than maxWidth, or one with no maxWidth, gets 0.
        return if (maxWidth != null && parent.measuredWidth > maxWidth) {
            (parent.measuredWidth - maxWidth) / 2
        } else {
            0
        }
    }

    fun getPaddingForPosition(parent: RecyclerView, position: Int): TitleViewModel.Padding {
        // Falls back to the default padding when the adapter is not a FieldsAdapter or the lookup
        // yields null.
        return (parent.adapter as? FieldsAdapter)
            ?.getFieldAt(position)
            ?.itemPadding
            ?: TitleViewModel.Padding.defaultPaddingValue()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemAdapterPosition = parent.getChildAdapterPosition(view)
        val size = parent.adapter?.itemCount.intOrZero()

        // A view with no adapter position, such as one being removed, or an empty adapter keeps
        // the rect the superclass set, so getFieldAt is never called with an invalid position.
        if (itemAdapterPosition == RecyclerView.NO_POSITION || size == 0) {
            return
        }

        val horizontalInset = getHorizontalInset(parent)

        val padding = getPaddingForPosition(parent, itemAdapterPosition)
        with(parent.context) {
            outRect.top = padding.top.dpToPx(this)
            // The centring inset is added on top of the field's own start and end padding; start
            // and end go to left and right regardless of layout direction.
            outRect.left = horizontalInset + padding.start.dpToPx(this)
            outRect.right = horizontalInset + padding.end.dpToPx(this)
            outRect.bottom = padding.bottom.dpToPx(this)
        }
    }
}
