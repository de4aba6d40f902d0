/*
 * Shows excursion sorting options in a spinner. The closed view and the drop-down rows use
 * different layouts but share one inflate-or-reuse path. Each row keeps a holder in its view tag,
 * so a recycled row is rebound without another view lookup. Binding sets the option name and a
 * content description built from the row position. getSelectedPosition picks the option flagged as
 * default.
 */
package com.valraren.tda.components.excursions.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.components.excursions.repository.data.ExcursionSortingOption

class SortOptionSpinnerAdapter(
    context: Context,
    @LayoutRes private val layoutResId: Int,
    private val choices: List<ExcursionSortingOption> = ArrayList()
) :
    ArrayAdapter<ExcursionSortingOption>(context, layoutResId, choices) {

    /**
     * Replaces rather than appends: after two calls only the second collection remains.
     */
    override fun addAll(collection: MutableCollection<out ExcursionSortingOption>) {
        clear()
        super.addAll(collection)
    }

    /**
     * The closed view uses the constructor's layout and looks up the text view by this id. If the
     * layout lacks it, the holder's text view stays null and no text is bound.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createDropDownView(
            position, convertView, parent, layoutResId, R.id.authentication_spinner_dropdown_item
        )
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createDropDownView(
            position,
            convertView,
            parent,
            R.layout.holiday_search_item_drop_down_menu,
            R.id.age_spinner_drop_down
        )
    }

    /**
     * Builds a new row with a holder when nothing can be reused. Otherwise it takes the holder
     * from the recycled view's tag, so a reused view must carry a ViewHolder tag set here.
     */
    private fun createDropDownView(
        position: Int, convertView: View?, parent: ViewGroup,
        @LayoutRes layout: Int, @IdRes textViewId: Int
    ): View {
        val result: View
        if (convertView == null) {
            val viewHolder = ViewHolder()
            result = LayoutInflater.from(context)
                .inflate(layout, parent, false)
            viewHolder.textView = result.findViewById(textViewId)
            bindViewHolder(viewHolder, position)
            result.tag = viewHolder
        } else {
            result = convertView
            val viewHolder: ViewHolder = convertView.tag as ViewHolder
            bindViewHolder(viewHolder, position)
        }

        return result
    }

    private fun bindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView?.let {
            val choice = getItem(position)
            // A null item passes a null name to Sydalio.
            Sydalio.setTextValue(it, choice?.name)
        }

        holder.textView?.buildPositionContentDescription(
            R.string.excursions_list_sorting_item,
            position
        )
    }

    companion object {
        class ViewHolder {
            var textView: TextView? = null
        }
    }

    /**
     * Returns the index of the first option whose default flag is set. For example, flags [false,
     * true, true] give 1. A non-empty list with no default gives -1, and an empty list gives 0.
     */
    fun getSelectedPosition(): Int {
        var defaultOption = -1
        if (choices.isNotEmpty()) {
            choices.forEachIndexed { index, element ->
                if (element.default) {
                    return index
                }
            }
        } else defaultOption = 0

        return defaultOption
    }
}
