/*
 * Displays the call-centre address section, which is a section title and the address text from
 * ContactUsAddressUIModel. Both values are written through Sydalio.setTextValue rather than
 * setTextOrHide. applyAutomationKeys gives each of the two views a content description from its
 * own string resource and the adapter position. No click handling is attached here, so the
 * listener is only passed on to the base bind.
 */
package com.valraren.tda.components.contacts.adapter.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.contacts.viewmodels.ContactUsAddressUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ContactsViewholderCallCenterAddressBinding

class ContactUsAddressViewHolder(itemView: View) : BaseViewHolder<ContactUsAddressUIModel>(itemView) {

    val binding = ContactsViewholderCallCenterAddressBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.sectionTitle.buildPositionContentDescription(R.string.contacts_address_section_title, position)
        binding.contactsCallCenterAddress.buildPositionContentDescription(R.string.contacts_centre_address, position)
    }

    override fun bind(model: ContactUsAddressUIModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        Sydalio.setTextValue(binding.sectionTitle, model.sectionTitle)
        Sydalio.setTextValue(binding.contactsCallCenterAddress, model.centreAddress)
    }

}
