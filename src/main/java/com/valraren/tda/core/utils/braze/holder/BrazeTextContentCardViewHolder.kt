/*
 * Binds one content card to its text layout: bindModel copies the title and description text, the
 * title size and the text gravity from the model into the views, and applyAutomationKeys gives
 * both views content descriptions built from the row position.
 */
package com.valraren.tda.core.utils.braze.holder

import android.util.TypedValue
import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.utils.braze.model.HolidayContentCardUiModel
import com.valraren.tda.databinding.BrazeTextContentCardViewholderBinding

class BrazeTextContentCardViewHolder(itemView: View) :
    BaseViewHolder<HolidayContentCardUiModel>(itemView) {

    private val binding = BrazeTextContentCardViewholderBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        with(binding) {
            title.contentDescription =
                getIndexedString(R.string.braze_content_card_title, position)
            description.contentDescription =
                getIndexedString(R.string.braze_content_card_description, position)
        }
    }

    override fun bindModel(
        model: HolidayContentCardUiModel,
        listener: BaseInteractionListener
    ) {
        super.bindModel(model, listener)
        with(binding) {
            title.apply {
                Sydalio.setTextValue(this, model.title)
                // COMPLEX_UNIT_PX takes titleFontSize as raw pixels, so 48f is 48 px on any screen
                // and the user's font scale has no effect.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, model.titleFontSize)
            }
            Sydalio.setTextValue(description, model.description)
            // Both views take the same gravity value, so title and description always line up
            // alike.
            title.gravity = model.textGravity
            description.gravity = model.textGravity
        }
    }
}
