/*
 * Renders one decorative icon in the authentication launcher background list. bind turns off
 * clicking and enabling on the row and shows the model's icon resource. applyAutomationKeys labels
 * both the row and the icon with descriptions based on the position.
 */
package com.valraren.tda.components.auth.adapters.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.auth.viewmodels.AuthenticationLauncherBackgroundItemUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.AuthenticationLauncherBgItemBinding

class AuthenticationLauncherBackgroundViewHolder(
    itemView: View
) : BaseViewHolder<AuthenticationLauncherBackgroundItemUiModel>(itemView) {

    private val binding = AuthenticationLauncherBgItemBinding.bind(itemView)

    /*************************************************************************************** BaseViewHolder ***************************************************************************************/

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        // The row's description comes from getIndexedString with the trip dashboard menu resource
        // and the position. It is set directly on itemView rather than through
        // buildPositionContentDescription.
        itemView.contentDescription = getIndexedString(R.string.trip_dashboard_item_menu, position)
        binding.icon.buildPositionContentDescription(R.string.authentication_background_item_icon, position)
    }

    override fun bind(
        model: AuthenticationLauncherBackgroundItemUiModel,
        listener: BaseViewHolder.BaseInteractionListener
    ) {
        super.bind(model, listener)
        // Both flags are cleared on every bind, so the row does not take taps even if a recycled
        // view had them turned on.
        itemView.isClickable = false
        itemView.isEnabled = false
        // model.icon is used as a drawable resource id.
        binding.icon.setImageResource(model.icon)
    }

    /*************************************************************************************** End BaseViewHolder ***************************************************************************************/
}
