/*
 * Binds one pickup row: the label shows the model's name with the span given by rangeToHighlight
 * in bold, and a click on the label passes the model to the adapter's listener. bindModel runs the
 * base binding, then the name, then the click listener. applyAutomationKeys separately sets a
 * position-based content description.
 */
package com.valraren.tda.components.excursions.adapters.pickups

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.excursions.models.pickups.PickupDetailUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ExcursionPickupViewholderBinding

class ExcursionPickupViewHolder(itemView: View) : BaseViewHolder<PickupDetailUiModel>(itemView) {

    private val binding = ExcursionPickupViewholderBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.label.buildPositionContentDescription(
            R.string.excursion_pickup_label, position
        )
    }

    /**
     * Returns null when word is empty or start is negative, so bindName falls back to the plain
     * name. stop is not checked here, and setSpan throws if stop is past word's length or before
     * start. Example: word "Hotel Sol" with (0, 5) bolds "Hotel".
     */
    private fun highlightRange(
        word: String,
        rangeToHighlight: Pair<Int, Int>
    ): SpannableString? {
        val (start, stop) = rangeToHighlight
        return if (word.isNotEmpty() && start > -1) {
            SpannableString(word).also {
                it.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    stop,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            null
        }
    }

    override fun bindModel(
        modelDetail: PickupDetailUiModel,
        listener: BaseInteractionListener
    ) {
        super.bindModel(modelDetail, listener)
        bindName(modelDetail)
        bindClickListener(modelDetail, listener)
    }

    private fun bindClickListener(
        modelDetail: PickupDetailUiModel,
        listener: BaseInteractionListener
    ) {
        // The listener is replaced on each bind, so the lambda holds the current model. If the
        // listener is not an ExcursionPickupListener, the click does nothing.
        binding.label.setOnClickListener {
            (listener as? ExcursionPickupsAdapter.ExcursionPickupListener)
                ?.onPickupClicked(modelDetail)
        }
    }

    private fun bindName(modelDetail: PickupDetailUiModel) {
        // Uses the plain name when rangeToHighlight is null or when highlightRange returns null.
        binding.label.text =
            modelDetail.rangeToHighlight?.let {
                highlightRange(
                    word = modelDetail.name,
                    rangeToHighlight = it
                )
            } ?: modelDetail.name
    }
}
