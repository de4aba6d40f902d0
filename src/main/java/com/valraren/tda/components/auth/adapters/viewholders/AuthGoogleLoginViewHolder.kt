/*
 * Binds the Google sign-in button. Its text comes from resolveTitle in the social-login base
 * holder, and a throttled click calls onGoogleLogin on the listener.
 */
package com.valraren.tda.components.auth.adapters.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.components.auth.adapters.viewholders.AuthBaseViewHolder.AuthInteractionListener
import com.valraren.tda.components.auth.viewmodels.AuthSocialLoginViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.AuthenticationViewholderAuthGoogleBinding

internal class AuthGoogleLoginViewHolder(itemView: View) : BaseSocialLoginViewHolder(itemView) {

    private val binding = AuthenticationViewholderAuthGoogleBinding.bind(itemView)

    override fun bind(model: AuthSocialLoginViewModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        binding.googleLoginButton.run {
            Sydalio.setTextValue(this, resolveTitle(model))
            // The click is forwarded only when the listener is an AuthInteractionListener; with
            // any other listener type, tapping the button does nothing.
            setThrottledClickListener {
                if (listener is AuthInteractionListener) {
                    listener.onGoogleLogin()
                }
            }
        }
    }

    /**
     * Tags the button with a position-based content description built from the Google login string
     * resource.
     */
    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.googleLoginButton.buildPositionContentDescription(R.string.authentication_social_login_google, position)
    }
}
