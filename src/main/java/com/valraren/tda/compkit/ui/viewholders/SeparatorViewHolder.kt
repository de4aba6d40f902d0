/*
 * Binds a separator row that may show an icon. The holder is typed on BaseViewModel, so bind
 * accepts any model, but only a SeparatorViewModel reaches bindIcon. Any other model leaves the
 * icon exactly as a previous bind set it.
 */
package com.valraren.tda.compkit.ui.viewholders

import android.view.View
import com.valraren.tda.compkit.ui.viewholders.binding.ViewHolderSeparatorBinding
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.SeparatorViewModel

class SeparatorViewHolder(itemView: View) : BaseViewHolder<BaseViewModel>(itemView) {

    private val binding = ViewHolderSeparatorBinding.bind(itemView)

    override fun bind(model: BaseViewModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        if (model is SeparatorViewModel) {
            bindIcon(model)
        }
    }

    private fun bindIcon(model: SeparatorViewModel) {
        // -1 means no icon is set
        if (model.iconResource != -1) {
            binding.icon?.apply {
                setImageResource(model.iconResource)
            }
        } else {
            // Clearing the drawable matters for recycled rows: without it, a holder reused for a
            // separator with no icon would keep showing the previous row's icon.
            binding.icon?.setImageDrawable(null)
        }
    }

}
