/*
 * Renders a list of feature strings as stacked bullet rows inside one recycler item. bind clears
 * the container and then builds one BulletListItem per string, in list order. applyAutomationKeys
 * labels the container with the adapter position, and each bullet is labelled with its own index.
 */
package com.valraren.tda.components.excursionbooked.adapters.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.views.BulletListItem
import com.valraren.tda.components.excursionbooked.uimodels.ExcursionBookedFeaturesUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderExcursionBookedBulletContentBinding

internal class ExcursionBookedFeaturesViewHolder(itemView: View) : BaseViewHolder<ExcursionBookedFeaturesUiModel>(itemView) {

    val binding: ViewholderExcursionBookedBulletContentBinding = ViewholderExcursionBookedBulletContentBinding.bind(itemView)
    /**
     * Resolved once per holder, in pixels, and reused for every bullet this holder builds.
     */
    private val bulletTopPadding = itemView.context.resources.getDimensionPixelSize(R.dimen.dimen_6)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.container.buildPositionContentDescription(R.string.excursion_booked_all_features, position)
    }

    override fun bind(model: ExcursionBookedFeaturesUiModel, listener: BaseViewHolder.BaseInteractionListener) {
        super.bind(model, listener)

        // Holders are recycled, so the previous model's bullets must be removed first. Without
        // this step a rebind would append a second set after the old ones, and an empty feature
        // list leaves the container empty.
        binding.container.removeAllViews()
        addBulletItems(model.features)
    }

    fun addBulletItems(textToUse: List<String>) {
        textToUse.forEachIndexed { index, text ->
            val bullet = BulletListItem(itemView.context)
            bullet.setBulletText(text)
            // setPadding replaces all four sides, so any default side or bottom padding of the
            // bullet becomes zero and only the top gap remains.
            bullet.setPadding(0, bulletTopPadding, 0, 0)
            // The index is the place in the feature list (0, 1, 2…), not the adapter position, so
            // bullets in different rows can share an index.
            bullet.buildPositionContentDescription(R.string.excursion_booked_feature, index)
            binding.container.addView(bullet)
        }
    }
}
