/*
 * Extends the checkbox card holder so that a tap on the checkbox reports the checked state to the
 * account details listener. The listener is cast when the click happens, and the click is ignored
 * unless it is an AccountDetailsInteractionListener.
 */
package com.valraren.tda.components.account.adapters.viewholders

import android.view.View
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewholders.CardCheckBoxTitleDescriptionViewHolder
import com.valraren.tda.compkit.ui.viewmodels.CardIconTitleDescriptionViewModel

class AccountCheckboxViewHolder(itemView: View) : CardCheckBoxTitleDescriptionViewHolder(itemView) {

    override fun bind(model: CardIconTitleDescriptionViewModel, listener: BaseViewHolder.BaseInteractionListener) {
        super.bind(model, listener)
        // isChecked is read inside the click handler, after the checkbox has toggled, so the new
        // state is passed on.
        binding.checkbox.setOnClickListener {
            (listener as? AccountDetailsInteractionListener)?.onSubscriptionChanged(
                binding.checkbox.isChecked
            )
        }
    }
}
