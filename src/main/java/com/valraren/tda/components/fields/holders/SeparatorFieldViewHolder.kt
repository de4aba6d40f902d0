/*
 * Renders a separator row in a list and gives it a position-based content description for
 * automation. Bind calls the base binding and then applies the model's optional padding to the
 * separator as layout margins.
 */
package com.valraren.tda.components.fields.holders

import android.view.View
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.fields.models.SeparatorFieldUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderSimpleSeparatorExcursionBinding

class SeparatorFieldViewHolder(itemView: View) :
    BaseViewHolder<SeparatorFieldUIModel>(itemView) {

    private val binding = ViewholderSimpleSeparatorExcursionBinding.bind(itemView)

    override fun bindWithPosition(
        model: SeparatorFieldUIModel,
        listener: BaseInteractionListener?,
        position: Int,
    ) {
        super.bindWithPosition(model, listener, position)
        // With no padding on the model the margins are not touched, so a recycled view keeps
        // whatever margins an earlier bind set. The cast assumes the separator sits in a
        // LinearLayout.
        model.itemPadding?.let {
            binding.separator.updateLayoutParams<LinearLayout.LayoutParams> {
                setMargins(it.start, it.top, it.end, it.bottom)
            }
        }
    }

    override fun applyAutomationKeys(appConfig: AppConfig, position: Int) {
        super.applyAutomationKeys(appConfig, position)
        // Labels the separator with the separator_field string and the adapter position, so each
        // row gets its own label.
        binding.separator.buildPositionContentDescription(R.string.separator_field, position)
    }
}
