/*
 * Binds a link-style call-to-action row in the authentication list. bind pads the whole row from
 * the model's dp padding, sets the link text from the model's title, and wires a click that
 * reports the model back through the auth interaction listener. Separately, applyAutomationKeys
 * tags the link with a content description built from a string resource and the adapter position.
 */
package com.valraren.tda.components.auth.adapters.viewholders

import android.view.View
import app.system.ViewUtils
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.auth.viewmodels.AuthLinkCtaViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.AuthenticationViewholderAuthTextCtaBinding

/**
 * Auth Link Call to action View Holder.
 */
class AuthLinkCtaViewHolder(
    itemView: View
): BaseViewHolder<AuthLinkCtaViewModel>(itemView) {

    /**
     * View binding for the row layout, bound once to itemView and reused on every bind.
     */
    private val binding = AuthenticationViewholderAuthTextCtaBinding.bind(itemView)

    /*************************************************************************************** BaseViewHolder ***************************************************************************************/

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        // Uses the position passed in, so each row's link gets a key tied to its slot in the list.
        binding.linkCta.buildPositionContentDescription(R.string.authentication_social_login_link_cta, position)
    }

    override fun bind(model: AuthLinkCtaViewModel, listener: BaseViewHolder.BaseInteractionListener) {
        super.bind(model, listener)

        applyPadding(model)
        binding.linkCta.apply {
            Sydalio.setTextValue(this, model.title)
            // Clicks are forwarded only when the listener is an AuthInteractionListener; with any
            // other listener type the click does nothing. The lambda captures the model passed to
            // this bind.
            setThrottledClickListener {
                (listener as? AuthBaseViewHolder.AuthInteractionListener)?.onLinkCtaClicked(model)
            }
        }
    }

    /*************************************************************************************** End BaseViewHolder ***************************************************************************************/

    /*************************************************************************************** Internal ***************************************************************************************/

    private fun applyPadding(model: AuthLinkCtaViewModel) {
        with(model.padding) {
            itemView.setPadding(dpToPx(start), dpToPx(top), dpToPx(end), dpToPx(bottom))
        }
    }

    /**
     * Reads itemView.context.resources on each call, so the conversion uses the resources of the
     * row's current context.
     */
    private val dpToPx: (dp: Int) -> Int = { dp ->
        ViewUtils.dpToPxWithResources(dp, itemView.context.resources)
    }

    /*************************************************************************************** End Internal ***************************************************************************************/
}
