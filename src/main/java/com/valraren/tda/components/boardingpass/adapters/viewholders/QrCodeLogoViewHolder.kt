/*
 * Binds a QR code UI model into one list row. It sets the out-of-scope disclaimer text, shows
 * either the QR bitmap or a no-pass warning, and wires a save button whose visibility follows the
 * model's save URL. bindModel runs the base binding first, then the save button, then the
 * disclaimer and QR state. applyAutomationKeys works separately from binding: it gives each of the
 * four views a content description built from a string resource and the adapter position.
 */
package com.valraren.tda.components.boardingpass.adapters.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.setClickListener
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.boardingpass.viewmodels.QrCodeUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.MbpQrCodeLogoViewholderBinding

class QrCodeLogoViewHolder(
    itemView: View
) : BaseViewHolder<QrCodeUIModel>(itemView) {

    /**
     * The binding is created once per holder from the inflated itemView, so every later bindModel
     * call reuses the same views.
     */
    private val binding = MbpQrCodeLogoViewholderBinding.bind(itemView)

    override fun bindModel(
        model: QrCodeUIModel,
        listener: BaseInteractionListener
    ) {
        super.bindModel(model, listener)
        bindSaveButton(model, listener)

        binding.mbpDetailOutscopeDisclaimerLabel.run {
            Sydalio.setTextValue(this, model.outScopeDisclaimer)
        }
        with(binding) {
            // Both branches set both views' visibility because a recycled row keeps whatever the
            // previous model left. After binding, exactly one of the QR image and the warning is
            // visible.
            if (model.qrCode != null) {
                mbpQrCode.setImageBitmap(model.qrCode)
                mbpQrCode.show()
                mbpNoPassWarning.gone()
            } else {
                mbpQrCode.gone()
                mbpNoPassWarning.show()
            }
        }
    }

    private fun bindSaveButton(
        model: QrCodeUIModel,
        listener: BaseInteractionListener
    ) {
        binding.saveToGooglePay.run {
            Sydalio.setTextValue(this, model.saveToGooglePayLabel)
            // The button is hidden when the URL is null, empty or only whitespace; for example, "
            // " hides it. The click listener is still attached either way.
            toggleVisibility(!model.saveToGPayUrl.isNullOrBlank())
            setClickListener {
                // The whole model is passed on, not the URL, so the receiver has to read
                // saveToGPayUrl itself.
                listener.onModelClick(model)
            }
        }
    }

    override fun applyAutomationKeys(
        config: AppConfig,
        position: Int
    ) {
        super.applyAutomationKeys(config, position)
        binding.run {
            mbpDetailOutscopeDisclaimerLabel.buildPositionContentDescription(
                R.string.mbp_qr_code_disclaimer,
                position
            )
            mbpQrCode.buildPositionContentDescription(
                R.string.mbp_qr_code_label,
                position
            )
            mbpNoPassWarning.buildPositionContentDescription(
                R.string.mbp_qr_code_warning,
                position
            )
            saveToGooglePay.buildPositionContentDescription(
                R.string.mbp_qr_code_save_button,
                position
            )
        }
    }
}
