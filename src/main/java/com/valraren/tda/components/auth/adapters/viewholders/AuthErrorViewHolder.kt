/*
 * Shows a coloured notification with a title, a message and an optional call-to-action button.
 * When the AuthErrorViewModel has no content, the whole container is hidden instead. Texts come
 * either from the model's strings or from string resources, and a CTA click reaches the listener
 * as a TertiaryButtonViewModel.
 */
package com.valraren.tda.components.auth.adapters.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.components.auth.viewmodels.AuthErrorViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.AuthenticationViewholderAuthErrorViewBinding

internal class AuthErrorViewHolder(itemView: View) : AuthBaseViewHolder<AuthErrorViewModel>(itemView) {

    private val binding = AuthenticationViewholderAuthErrorViewBinding.bind(itemView)

    /**
     * Adds position-based content descriptions to the title, the message and the CTA button.
     */
    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.notificationTitle.buildPositionContentDescription(R.string.add_booking_error_title, position)
        binding.notificationMessage.buildPositionContentDescription(R.string.add_booking_error_message, position)
        binding.tertiaryButton.tertiaryButton.buildPositionContentDescription(R.string.add_booking_error_cta, position)
    }

    override fun bind(model: AuthErrorViewModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        with(binding) {
            // Children are updated only when there is content; otherwise the container is hidden
            // and its children keep whatever was bound before.
            if (model.hasContent()) {
                notificationContainer.show()
                notificationContainer.setBackgroundResource(
                    when (model.type) {
                        "info" -> R.color.dark_blue
                        "success" -> R.color.green
                        else -> R.color.tui_red
                    }
                )
                Sydalio.setTextValue(
                    notificationTitle,
                    if (-1 == model.titleId) {
                        model.title
                    } else {
                        getString(model.titleId)
                    }
                )
                Sydalio.setTextValue(
                    notificationMessage,
                    if (-1 == model.subTitleId) {
                        model.message
                    } else {
                        getString(model.subTitleId)
                    }
                )
                with(tertiaryButton.tertiaryButton) {
                    // Both branches set visibility, so a recycled holder never keeps a button from
                    // an earlier bind.
                    if (model.hasCta()) {
                        show()
                        Sydalio.setTextValue(this, model.ctaTitle)
                        setOnClickListener {
                            // Uses the base listener callback, so this works with any
                            // BaseInteractionListener, not only AuthInteractionListener; ctaUrl
                            // becomes the target.
                            listener.onTertiaryButtonClick(
                                TertiaryButtonViewModel(
                                    title = model.ctaTitle,
                                    target = model.ctaUrl
                                )
                            )
                        }
                    } else {
                        gone()
                    }
                }
            } else {
                notificationContainer.gone()
            }
        }
    }
}
