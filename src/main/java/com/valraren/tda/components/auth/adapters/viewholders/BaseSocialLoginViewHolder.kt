/*
 * Shared base for social login rows. Its bind applies the model's dp padding to the whole row
 * after the generic bind. It also offers resolveTitle and dpToPx for subclasses, such as the
 * separator holder, to call from their own bind.
 */
package com.valraren.tda.components.auth.adapters.viewholders

import android.view.View
import app.system.ViewUtils
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.auth.viewmodels.AuthSocialLoginViewModel

/**
 * Base Social Login View Holder.
 */
abstract class BaseSocialLoginViewHolder(
    itemView: View
): BaseViewHolder<AuthSocialLoginViewModel>(itemView) {

    /*************************************************************************************** BaseViewHolder ***************************************************************************************/

    override fun bind(model: AuthSocialLoginViewModel, listener: BaseViewHolder.BaseInteractionListener) {
        super.bind(model, listener)
        applyPadding(model)
    }

    /*************************************************************************************** End BaseViewHolder ***************************************************************************************/

    /*************************************************************************************** Internal ***************************************************************************************/

    fun resolveTitle(model: AuthSocialLoginViewModel): String {
        // -1 marks that no string resource is set. A titleId of -1 returns model.title as is; any
        // other value is looked up with getString, and model.title is ignored.
        return if (model.titleId != -1) getString(model.titleId) else model.title
    }

    private fun applyPadding(model: AuthSocialLoginViewModel) {
        with(model.padding) {
            itemView.setPadding(dpToPx(start), dpToPx(top), dpToPx(end), dpToPx(bottom))
        }
    }

    /**
     * Protected so subclasses can convert their own dp values; it reads itemView.context.resources
     * on each call.
     */
    protected val dpToPx: (dp: Int) -> Int = { dp ->
        ViewUtils.dpToPxWithResources(dp, itemView.context.resources)
    }

    /*************************************************************************************** End Internal ***************************************************************************************/
}
