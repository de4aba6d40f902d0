/*
 * Builds a ViewBinding by hand, looking up the title and subtitle text views by id in a given root
 * view.
 */
package com.valraren.tda.components.holidayconfiguration.board.adapters.viewholders.binding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valraren.tda.R

class HolidayBoardViewHolderBinding(private val rootView: View, val subtitle: TextView, val title: TextView) : ViewBinding {
    companion object {
        /**
         * Both ids must resolve to TextViews inside rootView, and a missing id fails here at once,
         * when the holder is created.
         */
        fun bind(rootView: View): HolidayBoardViewHolderBinding {
            val title: TextView = rootView.findViewById(R.id.title)
            val subtitle: TextView = rootView.findViewById(R.id.subtitle)
            return HolidayBoardViewHolderBinding(rootView, subtitle, title)
        }
    }
    override fun getRoot(): View {
        return this.rootView
    }
}
