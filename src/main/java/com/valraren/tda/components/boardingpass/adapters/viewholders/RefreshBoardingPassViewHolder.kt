/*
 * Shows a refresh button and a note in one list row and forwards button clicks to the listener.
 * Both labels come from string resources rather than the model, so they are set once in init. The
 * icon and the click listener are applied again on every bindModel. A click reaches the listener
 * only when it is a BaseItemListener, through onBindModel with the model bound at that moment.
 */
package com.valraren.tda.components.boardingpass.adapters.viewholders

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.sydalio.android.Sydalio
import com.google.android.material.button.MaterialButton
import com.valraren.tda.R
import com.valraren.tda.compkit.listeners.BaseItemListener
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.boardingpass.viewmodels.RefreshBoardingUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.MbpRefreshViewholderBinding

class RefreshBoardingPassViewHolder(
    itemView: View
) : BaseViewHolder<RefreshBoardingUIModel>(itemView) {

    private val binding = MbpRefreshViewholderBinding.bind(itemView)

    /**
     * These texts do not depend on the model, so setting them once per holder is enough; a
     * recycled row keeps them across rebinds.
     */
    init {
        with(binding) {
            Sydalio.setTextValue(mbpRefreshButton.primaryButton, getString(R.string.core_refresh_boarding_passes_label))
            Sydalio.setTextValue(mbpRefreshDescription, getString(R.string.core_refresh_boarding_passes_note_label))
        }
    }

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.mbpRefreshButton.primaryButton.apply {
            // Indexing by position gives each row its own description, so identical refresh
            // buttons in different rows can be told apart.
            contentDescription = getIndexedString(R.string.mbp_refresh_button, position)
        }
    }

    override fun bindModel(model: RefreshBoardingUIModel, listener: BaseInteractionListener) {
        super.bindModel(model, listener)
        // The icon is reassigned on every bind, which overwrites any icon or tint the button had
        // before.
        applyRefreshIcon()
        bindClickListener(listener, model)
    }

    private fun applyRefreshIcon() {
        binding.mbpRefreshButton.primaryButton
            .apply {
                icon = AppCompatResources.getDrawable(context, R.drawable.ic_refresh)
                // Places the icon at the start of the text rather than at the button's edge, with
                // the padding below separating the two.
                iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START

                iconTint = ContextCompat.getColorStateList(context, R.color.white)
                iconPadding = context.resources.getDimensionPixelSize(R.dimen.dimen_32)
            }
    }

    private fun bindClickListener(listener: BaseInteractionListener, model: RefreshBoardingUIModel) {
        binding.mbpRefreshButton.primaryButton.setOnClickListener {
            // For any other listener type the click is ignored with no fallback.
            if (listener is BaseItemListener) {
                listener.onBindModel(model)
            }
        }
    }
}
