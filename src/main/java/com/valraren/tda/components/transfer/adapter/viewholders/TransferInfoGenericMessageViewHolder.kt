/*
 * Binds a title and a description from one model onto two text views, each set independently
 * through setTextOrHide. There is no listener or automation-key handling of its own.
 */
package com.valraren.tda.components.transfer.adapter.viewholders

import android.view.View
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.transfer.uimodels.TransferInfoGenericMessageUiModel
import com.valraren.tda.databinding.ViewholderTransferInfoDescriptionBinding

class TransferInfoGenericMessageViewHolder(itemView: View) :
    BaseViewHolder<TransferInfoGenericMessageUiModel>(itemView) {

    private val binding = ViewholderTransferInfoDescriptionBinding.bind(itemView)

    /**
     * super.bind runs first, so base-class handling of the model and listener happens before the
     * texts change.
     */
    override fun bind(model: TransferInfoGenericMessageUiModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        with(model) {
            binding.title.setTextOrHide(title)
            binding.description.setTextOrHide(description)
        }
    }

}
