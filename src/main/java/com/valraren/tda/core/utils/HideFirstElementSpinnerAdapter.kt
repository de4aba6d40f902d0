/*
 * A spinner adapter whose dropdown list hides the entry at position 0 behind a zero-height, gone
 * view. It overrides only the dropdown rendering, so the closed spinner's view is left to
 * DefaultSpinnerAdapter.
 */
package com.valraren.tda.core.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.LayoutRes

import com.valraren.tda.components.utils.DefaultSpinnerAdapter

class HideFirstElementSpinnerAdapter(
    context: Context,
    @LayoutRes layout: Int,
    choices: Array<String?>
) : DefaultSpinnerAdapter(context, layout, choices) {
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        if (position == 0) {
            // The first entry is replaced by an invisible, zero-height view
            val textView = TextView(context)
            view = textView
            textView.setHeight(0)
            textView.setVisibility(View.GONE)
        } else {
            // Passing null instead of convertView means a recycled view, possibly the hidden one
            // from position 0, is never handed to the parent for reuse.
            view = super.getDropDownView(position, null, parent)
        }
        parent.setVerticalScrollBarEnabled(false)
        return view
    }
}
