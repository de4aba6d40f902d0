/*
 * Hand-written ViewBinding for the holiday details footer: bind looks up each footer view once by
 * id under the given root and keeps one reference to each, so callers read views from these fields
 * instead of calling findViewById again.
 */
package com.valraren.tda.components.holidaydetails.fragments.behaviors.binding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valraren.tda.R

/**
 * This class will hold the holiday details footer module Views with 1 reference each.
 */
internal class HolidayDetailsFooterBehaviorBinding(
    private val rootView: View,
    val holidayDetailsFooter: LinearLayout,
    val ctaButton: Button,
    val priceBreakdown: TextView,
    val priceLabel: TextView,
    val footerRootView: TextView
) : ViewBinding {

    /**
     * Returns the view that was passed to bind, not the holidayDetailsFooter LinearLayout.
     */
    override fun getRoot(): View = rootView
    companion object {
        /**
         * Every id must resolve inside rootView. The fields are declared non-null, so a missing
         * view surfaces as a failure here instead of on later use. The target type of each lookup
         * is inferred from the parameter it feeds.
         */
        fun bind(rootView: View): HolidayDetailsFooterBehaviorBinding {
            return HolidayDetailsFooterBehaviorBinding(
                rootView = rootView,
                holidayDetailsFooter = rootView.findViewById(R.id.holiday_details_footer),
                ctaButton = rootView.findViewById(R.id.personalise_holiday_button),
                priceBreakdown = rootView.findViewById(R.id.price_breakdown),
                priceLabel = rootView.findViewById(R.id.price),
                footerRootView = rootView.findViewById(R.id.footer_root)
            )
        }
    }
}
