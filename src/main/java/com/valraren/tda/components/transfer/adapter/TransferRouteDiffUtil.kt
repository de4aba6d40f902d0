/*
 * Treats two route items as the same when their modelType matches, and as having equal contents
 * when their descriptions are equal.
 */
package com.valraren.tda.components.transfer.adapter

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.transfer.uimodels.base.TransferInfoBasePickupsUiModel

class TransferRouteDiffUtil : DiffUtil.ItemCallback<BaseViewModel>() {

    override fun areItemsTheSame(oldItem: BaseViewModel, newItem: BaseViewModel): Boolean {
        return oldItem.modelType == newItem.modelType
    }

    @Suppress("ComplexCondition")
    override fun areContentsTheSame(oldItem: BaseViewModel, newItem: BaseViewModel): Boolean {
        // Both items are cast to TransferInfoBasePickupsUiModel, so any other model type reaching
        // this method throws ClassCastException.
        return (oldItem as TransferInfoBasePickupsUiModel).description == (newItem as TransferInfoBasePickupsUiModel).description
    }
}
