/*
 * Binds a sub-header row that holds one subtitle text view. bind runs the base bind and then
 * passes model.subtitle to Sydalio for that view. applyAutomationKeys runs its base version and
 * then gives the subtitle view a content description built from the subheader_title string and the
 * adapter position.
 */
package com.valraren.tda.compkit.ui.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewmodels.SubHeaderTextUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.SubheaderTextViewholderBinding

class SubHeaderTextViewHolder(itemView: View) : BaseViewHolder<SubHeaderTextUIModel>(itemView) {
    private val binding = SubheaderTextViewholderBinding.bind(itemView)

    override fun bind(model: SubHeaderTextUIModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        with(binding) {
            // The subtitle text is set through Sydalio rather than a plain setText.
            Sydalio.setTextValue(subtitle, model.subtitle)
        }
    }

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        // Despite the local name, this is the subtitle view, which is the only text view this
        // holder touches.
        val titleView = binding.subtitle
        titleView.buildPositionContentDescription(R.string.subheader_title, position)
    }

}
