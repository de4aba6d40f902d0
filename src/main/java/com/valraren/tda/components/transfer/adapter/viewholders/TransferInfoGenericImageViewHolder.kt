/*
 * Shows an optional drawable resource from the model in one image view; this holder does not
 * override applyAutomationKeys.
 */
package com.valraren.tda.components.transfer.adapter.viewholders

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.transfer.uimodels.TransferInfoGenericImageUiModel
import com.valraren.tda.databinding.ViewholderTransferInfoImageBinding

class TransferInfoGenericImageViewHolder(itemView: View) :
    BaseViewHolder<TransferInfoGenericImageUiModel>(itemView) {

    private val binding = ViewholderTransferInfoImageBinding.bind(itemView)

    override fun bind(model: TransferInfoGenericImageUiModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        // -1 means no image. In that case the drawable on the view is cleared.
        if (model.resourceId != -1) {
            // AppCompatResources resolves the id through the context, which also lets vector
            // drawables inflate on older platform versions.
            binding.image.setImageDrawable(
                AppCompatResources.getDrawable(itemView.context, model.resourceId)
            )
        } else {
            // Clearing matters when the holder is recycled, since otherwise the previous model's
            // image would remain.
            binding.image.setImageDrawable(null)
        }
    }
}
