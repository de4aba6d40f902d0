/*
 * Binds the holiday configuration card layout to typed view references: bind looks up the cta and
 * subtitle text views and the card view by resource ID under the given root, and getRoot returns
 * that same root.
 */
package com.valraren.tda.components.holidayconfiguration.adapters.viewholders.binding

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.valraren.tda.R

@Suppress("detekt")
class BaseHolidayConfigurationCardViewHolderBinding private constructor(
        private val rootView: View,
        val cta: TextView,
        val subtitle: TextView,
        val card: CardView
): ViewBinding {

    override fun getRoot(): View = rootView

companion object {
    /**
     * If any ID is missing from the layout, its null lookup result goes into a non-null
     * constructor parameter and the call throws.
     */
    fun bind(rootView: View):BaseHolidayConfigurationCardViewHolderBinding {
        val r_id_cta = rootView.findViewById<TextView>(R.id.cta)
        val r_id_subtitle = rootView.findViewById<TextView>(R.id.subtitle)
        val r_id_card = rootView.findViewById<CardView>(R.id.card)
        return BaseHolidayConfigurationCardViewHolderBinding(rootView, r_id_cta, r_id_subtitle, r_id_card)
        }
    }
}
