/*
 * Drives the holiday details price footer. onViewCreated binds the view, and the nullable view
 * properties read through that binding. bind fills in texts and click handlers from a
 * PriceFooterUIModel.
 */
package com.valraren.tda.components.holidaydetails.fragments.behaviors

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.sydalio.android.Sydalio
import com.valraren.tda.compkit.base.fragments.behaviors.BaseBehavior
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.components.holidaydetails.fragments.behaviors.binding.HolidayDetailsFooterBehaviorBinding
import com.valraren.tda.components.holidaydetails.uimodels.PriceFooterUIModel

internal class HolidayDetailsFooterBehavior : BaseBehavior<HolidayDetailsFooterBehaviorBinding>() {

    companion object {
        internal fun create() = HolidayDetailsFooterBehavior()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        binding = HolidayDetailsFooterBehaviorBinding.bind(view)
    }

    /**
     * Each view getter returns null until onViewCreated has set binding, so bind and setVisible do
     * nothing before then.
     */
    val personaliseButton: Button? get() = binding?.ctaButton
    val priceBreakdownView: View? get() = binding?.priceBreakdown
    val container: LinearLayout? get() = binding?.holidayDetailsFooter
    val titleView: TextView? get() = binding?.footerRootView
    val priceView: TextView? get() = binding?.priceLabel

    fun bind(
        footerUIModel: PriceFooterUIModel,
        onPersonaliseHoliday: () -> Unit,
        onPriceBreakdown: () -> Unit
    ) {
        container?.show()
        personaliseButton?.let {
            Sydalio.setTextValue(it, footerUIModel.personaliseHolidayLabel)
        }
        priceView?.let { Sydalio.setTextValue(it, footerUIModel.price) }
        // The footerRootView text view receives the price breakdown label, not a title.
        titleView?.let { Sydalio.setTextValue(it, footerUIModel.priceBreakdownLabel) }
        // Setting listeners again on a later bind replaces the previous callbacks rather than
        // adding to them.
        personaliseButton?.setOnClickListener { onPersonaliseHoliday() }
        priceBreakdownView?.setOnClickListener { onPriceBreakdown() }
    }

    /**
     * Changes only the container's visibility, and the bound texts and listeners stay as they are.
     */
    fun setVisible(visible: Boolean) {
        container?.toggleVisibility(visible)
    }
}
