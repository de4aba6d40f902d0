/*
 * Shows whether the contact centre is open: an icon, a fixed open or closed title, and a subtitle
 * saying when that state changes. bind picks every piece from the single isOpen flag.
 * formatOpeningText builds the subtitle by choosing a message resource and putting the formatted
 * openingClosingTime into it. As a result, openingClosingTime is read as the closing time when
 * isOpen is true and as the opening time when it is false.
 */
package com.valraren.tda.components.contacts.adapter.viewholders

import android.view.View
import androidx.core.util.Pair
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.contacts.viewmodels.OpeningIndicatorUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ContactsViewholderOpeningIndicatorBinding
import com.valraren.utils.date.TuiDateFormat
import app.util.date.DateUtilsHolder
import java.util.Date

class OpeningIndicatorViewHolder(itemView: View) : BaseViewHolder<OpeningIndicatorUIModel>(itemView) {

    val binding = ContactsViewholderOpeningIndicatorBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.contactsOpeningIndicatorIcon.buildPositionContentDescription(R.string.contacts_centre_opening_icon, position)
        binding.contactsOpeningIndicatorTitle.buildPositionContentDescription(R.string.contacts_centre_opening_title, position)
        binding.contactsOpeningIndicatorSubtitle.buildPositionContentDescription(R.string.contacts_centre_opening_subtitle, position)
    }

    // Fills the [time] placeholder of the opening/closing message with the formatted time
    fun formatOpeningText(isOpen: Boolean, openingClosingTime: Date): String {
        // For example, isOpen true picks contacts_call_closing_in and isOpen false picks
        // contacts_call_opening_in. The Date is formatted with FORMAT_SIMPLE_TIME. The key is
        // written with escaped brackets, so the string passed is \[time\].
        return getStringWithArgs(
            if (isOpen) R.string.contacts_call_closing_in else R.string.contacts_call_opening_in,
            Pair("\\[time\\]", DateUtilsHolder.default.format(openingClosingTime, TuiDateFormat.FORMAT_SIMPLE_TIME))
        )
    }

    override fun bind(model: OpeningIndicatorUIModel, listener: BaseInteractionListener) {
        super.bind(model, listener)

        // The clock icon shows when the centre is open and the closed icon shows otherwise, which
        // matches the title and subtitle chosen from the same flag.
        binding.contactsOpeningIndicatorIcon.setImageResource(if (model.isOpen) R.drawable.clock else R.drawable.closed)

        // Sydalio.setTextFromResource takes a string resource id here, while Sydalio.setTextValue below takes an already
        // formatted string.
        Sydalio.setTextFromResource(binding.contactsOpeningIndicatorTitle, if (model.isOpen) R.string.contacts_call_center_we_are_open_label
        else R.string.contacts_call_center_we_are_closed_label)

        Sydalio.setTextValue(binding.contactsOpeningIndicatorSubtitle, formatOpeningText(model.isOpen, model.openingClosingTime))
    }

}
