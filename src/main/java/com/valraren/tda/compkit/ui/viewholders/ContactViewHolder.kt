/*
 * Binds a ContactUiModel to a name and value pair of text views. Each goes through setTextOrHide,
 * and the value view is the click target. The click passes the model's contact type and value on
 * to the shared BaseInteractionListener. applyAutomationKeys tags both views with position-based
 * content descriptions.
 */
package com.valraren.tda.compkit.ui.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.ui.viewmodels.ContactUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderContactBinding

internal class ContactViewHolder(itemView: View) : BaseViewHolder<ContactUiModel>(itemView) {

    private val contactBinding = ViewholderContactBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        with(contactBinding) {
            buildPositionContentDescription(contactName, R.string.contact_section_name, position)
            buildPositionContentDescription(contactValue, R.string.contact_section_value, position)
        }
    }

    override fun bind(model: ContactUiModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        with(contactBinding) {
            contactName.setTextOrHide(model.contactName)
            contactValue.setTextOrHide(model.contactValue)
            // The listener is set again on each bind, so the lambda captures the model of this
            // bind and a recycled row reports its current contact.
            contactValue.setThrottledClickListener {
                listener.onContactClick(model.contactType, model.contactValue)
            }
        }
    }
}
