/*
 * Binds a transfer card and a pickup card from one model. Each card is shown only when its main
 * value is non-empty, and is hidden otherwise. A shown card gets its label, value text and icon.
 * It then posts a measurement so that a guideline lines up with where the value text actually
 * starts once it is laid out. applyAutomationKeys tags all six label, value and icon views with
 * position-based content descriptions, whichever cards are visible.
 */
package com.valraren.tda.components.transfer.adapter.viewholders

import android.view.View
import android.widget.TextView
import androidx.annotation.DimenRes
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.compkit.extensions.isVisible
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.transfer.uimodels.TransferCardUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderTransferCardBinding

class TransferCardViewHolder(itemView: View) :
    BaseViewHolder<TransferCardUiModel>(itemView) {

    private val binding = ViewholderTransferCardBinding.bind(itemView)

    override fun bind(model: TransferCardUiModel, listener: BaseInteractionListener) {
        super.bind(model, listener)

        with(model) {
            if (transferNumber.isNullOrEmpty()) {
                // Both branches set visibility explicitly because a recycled holder can still
                // carry the state of a previous model. Without show() in the else branch, a card
                // hidden once would stay hidden.
                binding.transferCard.gone()
            } else {
                binding.transferCard.show()
                binding.transferInfoLabelTv.setTextOrHide(transferLabel)
                binding.transferNumberTv.setTextOrHide(transferNumber)
                // Measuring is deferred with post because the text layout is null until the view
                // has been laid out with the new text. Measured too early, measureTextOffset would
                // just return 0.
                binding.transferNumberTv.post {
                    binding.pickupGuideline.setGuidelineBegin(
                        measureTextOffset(binding.transferNumberTv, R.dimen.dimen_64)
                    )
                }
                binding.transferIcon.setImageResource(iconTransfer)
            }
            // The pickup card is decided on its own, so either card, both cards or neither may be
            // visible.
            if (pickupTime.isNullOrEmpty()) {
                binding.pickupCard.gone()
            } else {
                binding.pickupCard.show()
                binding.pickupInfoLabelTv.setTextOrHide(pickupLabel)
                binding.pickupTimeTv.setTextOrHide(pickupTime)
                binding.pickupTimeTv.post {
                    binding.timeGuideline.setGuidelineBegin(
                        measureTextOffset(binding.pickupTimeTv, R.dimen.dimen_52)
                    )
                }
                binding.pickupIcon.setImageResource(iconPickup)
            }
        }
    }

    /**
     * Beyond the call to super, this override uses only viewHolderPosition; config is not read
     * here.
     */
    override fun applyAutomationKeys(config: AppConfig, viewHolderPosition: Int) {
        super.applyAutomationKeys(config, viewHolderPosition)
        binding.transferInfoLabelTv.buildPositionContentDescription(
            R.string.transfer_card_info_label, viewHolderPosition
        )
        binding.transferNumberTv.buildPositionContentDescription(
            R.string.transfer_card_info_number, viewHolderPosition
        )
        binding.transferIcon.buildPositionContentDescription(
            R.string.transfer_card_info_icon, viewHolderPosition
        )
        binding.pickupInfoLabelTv.buildPositionContentDescription(
            R.string.pickup_card_info_label, viewHolderPosition
        )
        binding.pickupTimeTv.buildPositionContentDescription(
            R.string.pickup_card_info_number, viewHolderPosition
        )
        binding.pickupIcon.buildPositionContentDescription(
            R.string.pickup_card_info_icon, viewHolderPosition
        )
    }

    // x offset of the first character plus the given margin; 0 if not laid out or not visible
    private fun measureTextOffset(textView: TextView, @DimenRes marginRes: Int): Int {
        // getPrimaryHorizontal(0) gives the x position of the first character inside the text
        // view, so centred or right-aligned text yields a larger offset. For example, a first
        // glyph at 12 px plus a margin resolving to 40 px gives a guideline at 52 px.
        return textView.layout?.takeIf { textView.isVisible() }?.let {
            val offset = it.getPrimaryHorizontal(0).toInt()
            offset + itemView.context.resources.getDimensionPixelSize(marginRes)
        }.intOrZero()
    }
}
