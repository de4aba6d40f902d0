/*
 * Popup menu that lists sorting options, one TextView per option inside a LinearLayout content
 * view. setOptions rebuilds the rows and stores the options and the callback. Tapping a row
 * highlights it, passes the option id to the callback and dismisses the popup. Row order matches
 * the options list, which lets onClick turn a tapped row's tag back into a child index.
 */
package com.valraren.tda.compkit.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.components.search.results.list.models.ui.SortingOptionUiModel

class TuiPopUpMenu(context: Context) : PopupWindow(context), View.OnClickListener {

    val inflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }

    private var listener: ((value: String) -> Unit)? = null
    private var options: List<SortingOptionUiModel> = listOf()

    init {
        // The layout's root must be a LinearLayout, because setOptions and updateHighlight cast
        // contentView to one.
        contentView = inflater.inflate(R.layout.tui_popup_menu_container, null as ViewGroup?, false)

        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.rounded_white_rectangle))

        isOutsideTouchable = true
        isFocusable = true
        elevation = context.resources.getDimension(R.dimen.elevation_8)
    }

    @SuppressLint("InflateParams")
    fun setOptions(options: List<SortingOptionUiModel>, listener: (value: String) -> Unit) {
        val container = contentView as LinearLayout

        // Clears the rows from a previous call so that repeated calls don't stack duplicates.
        container.removeAllViews()

        this.options = options
        this.listener = listener

        options.onEach {
            val item =
                inflater.inflate(
                    R.layout.holiday_search_results_sort_option,
                    null as ViewGroup?,
                    false
                ) as TextView

            Sydalio.setTextValue(item, it.name)

            // The option id stored in the tag is how onClick finds which option was tapped.
            item.tag = it.id
            item.setOnClickListener(this)

            if (it.isSelected) {
                item.setBackgroundResource(R.color.tui_blue_25)
            }

            container.addView(item)
        }
    }

    /**
     * Highlights the child at position and makes every other child transparent. A position outside
     * 0 until childCount, such as -1, leaves no row highlighted.
     */
    fun updateHighlight(position: Int) {
        val container = contentView as LinearLayout

        (0 until container.childCount).map { container.getChildAt(it) }.forEachIndexed { index, view ->
            if (index == position) {
                view.setBackgroundResource(R.color.tui_blue_25)
            } else {
                view.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    override fun onClick(view: View?) {
        val index = options.indexOfFirst { it.id == view?.tag }
        updateHighlight(index)

        listener?.invoke(options.first { it.id == view?.tag }.id)

        dismiss()
    }

    companion object
}
