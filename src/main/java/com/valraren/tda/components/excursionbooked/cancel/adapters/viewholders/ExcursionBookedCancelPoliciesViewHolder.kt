/*
 * Renders the cancellation policies row as a vertical stack of bullet items created in code. Each
 * bind empties the container, then adds one BulletListItem per entry of model.features, each with
 * a top padding read from dimen_6. The container's content description comes from the row's
 * adapter position, while each bullet's comes from its index within the features list.
 */
package com.valraren.tda.components.excursionbooked.cancel.adapters.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.spans.ParcelableSpannableString
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.views.BulletListItem
import com.valraren.tda.components.excursionbooked.cancel.uimodels.ExcursionBookedCancelPoliciesUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderExcursionBookedBulletContentBinding

class ExcursionBookedCancelPoliciesViewHolder(itemView: View) :
    BaseViewHolder<ExcursionBookedCancelPoliciesUiModel>(itemView) {

    private val binding = ViewholderExcursionBookedBulletContentBinding.bind(itemView)

    /**
     * Read once when the holder is built and reused for every bullet added on later binds.
     */
    private val itemPadding = itemView.context.resources.getDimensionPixelSize(R.dimen.dimen_6)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.container.buildPositionContentDescription(
            R.string.excursion_booked_cancel_all_policies, position
        )
    }

    override fun bind(
        model: ExcursionBookedCancelPoliciesUiModel,
        listener: BaseInteractionListener
    ) {
        super.bind(model, listener)
        // A recycled holder still holds the bullets of its previous model, so they are cleared
        // first; without this, binding 3 policies and then 2 would show 5 bullets.
        binding.container.removeAllViews()
        addPolicyItems(model.features)
    }

    private fun addPolicyItems(textToUse: List<ParcelableSpannableString>) {
        textToUse.forEachIndexed { index, string ->
            binding.container.addView(
                BulletListItem(itemView.context).apply {
                    setBulletText(string)
                    setPadding(0, itemPadding, 0, 0)
                    buildPositionContentDescription(R.string.excursion_booked_cancel_policy, index)
                }
            )
        }
    }

}
