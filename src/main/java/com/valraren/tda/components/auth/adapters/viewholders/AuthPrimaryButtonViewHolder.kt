/*
 * Extends the shared primary button holder so that auth buttons also carry an enabled state. The
 * base bind runs first, and then the root view's enabled flag is set from the model when it is the
 * auth variant.
 */
package com.valraren.tda.components.auth.adapters.viewholders

import android.view.View
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewholders.PrimaryButtonViewHolder
import com.valraren.tda.compkit.ui.viewmodels.PrimaryButtonViewModel
import com.valraren.tda.components.auth.viewmodels.AuthPrimaryButtonViewModel

/**
 * Auth Primary Button View Holder.
 */
class AuthPrimaryButtonViewHolder(
    itemView: View
): PrimaryButtonViewHolder(itemView) {

    /*************************************************************************************** BaseViewHolder ***************************************************************************************/

    override fun bind(model: PrimaryButtonViewModel, listener: BaseViewHolder.BaseInteractionListener) {
        super.bind(model, listener)
        // Plain PrimaryButtonViewModel instances stop here and leave isEnabled at whatever value
        // the view already had, including a value set by an earlier bind of a recycled holder.
        if (model !is AuthPrimaryButtonViewModel) {
            return
        }
        itemView.isEnabled = model.isEnabled // the root view is the primary button
    }

    /*************************************************************************************** End BaseViewHolder ***************************************************************************************/
}
