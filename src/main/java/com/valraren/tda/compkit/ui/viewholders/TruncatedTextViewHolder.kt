/*
 * Shows a description with clickable phone, email and web links, truncated until the user taps it.
 * The expanded state is stored on the model, so binding the same model again keeps the text fully
 * open instead of truncating it.
 */
package com.valraren.tda.compkit.ui.viewholders

import android.util.Patterns
import android.view.View
import androidx.core.text.util.LinkifyCompat
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.linkifyPhoneNumbers
import com.valraren.tda.compkit.ui.viewmodels.TruncatedTextUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.TruncatedTextViewholderBinding

class TruncatedTextViewHolder(itemView: View) : BaseViewHolder<TruncatedTextUIModel>(itemView) {
    private val binding = TruncatedTextViewholderBinding.bind(itemView)

    override fun bind(model: TruncatedTextUIModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        binding.holidayDetailsOverview.apply {
            Sydalio.setTextValue(this, model.description)
            // Tapping removes the line limit and records the expansion on the model so later binds
            // skip truncation.
            setOnClickListener {
                maxLines = Int.MAX_VALUE
                model.isDescriptionExpanded = true
            }
            linkifyPhoneNumbers()
            LinkifyCompat.addLinks(this, Patterns.EMAIL_ADDRESS, "mailto:", arrayOf("mailto:"), null, null)
            LinkifyCompat.addLinks(this, Patterns.WEB_URL, "http://", arrayOf("http://", "https://"), null, null)
            if (model.isDescriptionExpanded) {
                binding.holidayDetailsOverview.maxLines = Int.MAX_VALUE
            } else {
                // Collapsed text gets its limit from the model's truncateWhen and truncateTo
                // values.
                applyMaxLinesOnLayout(model.truncateWhen, model.truncateTo)
            }
        }
    }

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        // The description includes the position so each row is distinct.
        binding.holidayDetailsOverview.buildPositionContentDescription(
            R.string.holiday_details_overview_description,
            position
        )
    }

    companion object
}
