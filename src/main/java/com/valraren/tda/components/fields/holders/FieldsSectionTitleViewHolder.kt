/*
 * Shows a section title, taking both the text and its text appearance from the model and giving
 * the title a position-based description.
 */
package com.valraren.tda.components.fields.holders

import android.view.View
import androidx.core.widget.TextViewCompat
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.fields.models.TitleFieldUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewHolderFieldTitleBinding

/**
 * View holder for section title
 */
class FieldsSectionTitleViewHolder(itemView: View) : BaseViewHolder<TitleFieldUIModel>(
    itemView
) {

    private val binding = ViewHolderFieldTitleBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.title.buildPositionContentDescription(R.string.fields_section_title, position)
    }

    override fun bindWithPosition(
        model: TitleFieldUIModel,
        listener: BaseViewHolder.BaseInteractionListener?,
        position: Int
    ) {
        super.bindWithPosition(model, listener, position)
        Sydalio.setTextValue(binding.title, model.title)
        // The style comes from the model on every bind, so rows that are reused never keep an
        // earlier title's appearance.
        TextViewCompat.setTextAppearance(binding.title, model.textAppearanceId)
    }
}
