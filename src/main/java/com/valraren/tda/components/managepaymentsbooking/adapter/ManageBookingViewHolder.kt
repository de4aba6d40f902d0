/*
 * Shows one paragraph row. bind passes model.paragraphText through the string provider's
 * getTranslation and then hands the result to Sydalio.setTextValue. applyAutomationKeys gives the
 * paragraph a content description indexed by the row's position.
 */
package com.valraren.tda.components.managepaymentsbooking.adapter

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.managepaymentsbooking.adapter.uimodel.SectionUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.databinding.Body17LightParagraphBinding

class ManageBookingViewHolder(
    itemView: View
) : BaseViewHolder<SectionUIModel>(itemView) {
    /**
     * The binding is made once per holder and reused for every model bound to it.
     */
    internal val binding = Body17LightParagraphBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.paragraph.contentDescription = getIndexedString(R.string.manage_payments_paragraph, position)
    }

    override fun bind(model: SectionUIModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        Sydalio.setTextValue(binding.paragraph, ResourcesModule.provideStringProvider().getTranslation(model.paragraphText))
    }
}
