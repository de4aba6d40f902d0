/*
 * Fills a weekly opening-times table, which is a title plus seven rows, each with a day label and
 * a timings text. The model is read by index through getOpeningTime. The holder pairs index 0 with
 * the Monday views, and so on up to index 6 with the Sunday views, so the model's entries must
 * come in that order. The title and day names are resource keys resolved through getStringByKey,
 * while the timings are shown as given.
 */
package com.valraren.tda.components.contacts.adapter.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.contacts.viewmodels.OpeningTimesUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ContactsViewholderOpeningTimesBinding

class OpeningTimeViewHolder(itemView: View) : BaseViewHolder<OpeningTimesUIModel>(itemView) {

    val binding = ContactsViewholderOpeningTimesBinding.bind(itemView)

    /**
     * This tags fifteen views, the title and the fourteen day views, and each one gets its own
     * resource together with the position.
     */
    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.contactUsOpeningTimesTitle.buildPositionContentDescription(R.string.contacts_centre_opening_times_title, position)
        binding.contactsMondayLabel.buildPositionContentDescription(R.string.contacts_centre_opening_monday_label, position)
        binding.contactsShopMonday.buildPositionContentDescription(R.string.contacts_centre_opening_monday_time, position)
        binding.contactsTuesdayLabel.buildPositionContentDescription(R.string.contacts_centre_opening_tuesday_label, position)
        binding.contactsWednesdayLabel.buildPositionContentDescription(R.string.contacts_centre_opening_wednesday_label, position)
        binding.contactsThursdayLabel.buildPositionContentDescription(R.string.contacts_centre_opening_thursday_label, position)
        binding.contactsFridayLabel.buildPositionContentDescription(R.string.contacts_centre_opening_friday_label, position)
        binding.contactsSaturdayLabel.buildPositionContentDescription(R.string.contacts_centre_opening_saturday_label, position)
        binding.contactsSundayLabel.buildPositionContentDescription(R.string.contacts_centre_opening_sunday_label, position)

        binding.contactsShopTuesday.buildPositionContentDescription(R.string.contacts_centre_opening_tuesday_time, position)
        binding.contactsShopWednesday.buildPositionContentDescription(R.string.contacts_centre_opening_wednesday_time, position)
        binding.contactsShopThursday.buildPositionContentDescription(R.string.contacts_centre_opening_thursday_time, position)
        binding.contactsShopFriday.buildPositionContentDescription(R.string.contacts_centre_opening_friday_time, position)
        binding.contactsShopSaturday.buildPositionContentDescription(R.string.contacts_centre_opening_saturday_time, position)
        binding.contactsShopSunday.buildPositionContentDescription(R.string.contacts_centre_opening_sunday_time, position)
    }

    override fun bind(model: OpeningTimesUIModel, listener: BaseInteractionListener) {
        super.bind(model, listener)

        // model.title is a key, not display text, and getStringByKey turns it into the string that
        // is shown.
        Sydalio.setTextValue(binding.contactUsOpeningTimesTitle, getStringByKey(model.title))

        // The list order is the index order, so the view at idx must be the day that
        // model.getOpeningTime(idx) describes; for example, idx 2 is Wednesday.
        val labels = listOf(
            binding.contactsMondayLabel,
            binding.contactsTuesdayLabel,
            binding.contactsWednesdayLabel,
            binding.contactsThursdayLabel,
            binding.contactsFridayLabel,
            binding.contactsSaturdayLabel,
            binding.contactsSundayLabel
        )
        labels.forEachIndexed { idx, tv ->
            Sydalio.setTextValue(tv, getStringByKey(model.getOpeningTime(idx).dayOfWeek ?: ""))
        }

        val times = listOf(
            binding.contactsShopMonday,
            binding.contactsShopTuesday,
            binding.contactsShopWednesday,
            binding.contactsShopThursday,
            binding.contactsShopFriday,
            binding.contactsShopSaturday,
            binding.contactsShopSunday
        )
        // This uses the same indexing as the labels, so getOpeningTime is called twice for each
        // day, once for the label and once for the timings. With seven views it is asked for
        // indices 0 through 6, and the model must answer each of them.
        times.forEachIndexed { idx, tv ->
            Sydalio.setTextValue(tv, model.getOpeningTime(idx).timings)
        }
    }
}
