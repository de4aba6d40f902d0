/*
 * Shows the text separator between social login options. Padding is applied by
 * BaseSocialLoginViewHolder.bind through super. The title comes from resolveTitle, which prefers a
 * string resource over the model's raw title.
 */
package com.valraren.tda.components.auth.adapters.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.auth.viewmodels.AuthSocialLoginViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.LayoutSocialSeparatorBinding

/**
 * Auth Social Login Separator View Holder.
 */
class AuthSocialSeparatorViewHolder(
    itemView: View
): BaseSocialLoginViewHolder(itemView) {

    private val binding = LayoutSocialSeparatorBinding.bind(itemView)

    /*************************************************************************************** BaseViewHolder ***************************************************************************************/

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        // Gives the separator title a content description built from its own string resource and
        // the adapter position.
        binding.socialSeparatorTitle.buildPositionContentDescription(R.string.authentication_social_login_separator, position)
    }

    override fun bind(model: AuthSocialLoginViewModel, listener: BaseViewHolder.BaseInteractionListener) {
        super.bind(model, listener)

        // Runs after super.bind has applied the padding. The text is model.title when titleId is
        // -1 and getString(titleId) otherwise.
        Sydalio.setTextValue(binding.socialSeparatorTitle, resolveTitle(model))
    }

    /*************************************************************************************** End BaseViewHolder ***************************************************************************************/
}
