/*
 * Shows a title followed by a bulleted list of feature strings in one container whose first child
 * stays in place. Binding sets the title, removes every child after the first and appends one
 * bullet item for each feature. Automation keys walk the same children from index 1. They
 * therefore tag the bullets only if applyAutomationKeys runs after bindModel has added them.
 */
package com.valraren.tda.components.holidaydetails.adapters.viewholders

import android.view.View

import androidx.appcompat.widget.LinearLayoutCompat

import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.views.BulletListItem
import com.valraren.tda.components.holidaydetails.uimodels.FeatureUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.HolidayDetailsFeaturedViewholderBinding

class FeaturedViewHolder(itemView: View) : BaseViewHolder<FeatureUIModel>(itemView) {

    private val binding = HolidayDetailsFeaturedViewholderBinding.bind(itemView)

    override fun bindModel(
        model: FeatureUIModel,
        listener: BaseInteractionListener
    ) {
        super.bindModel(model, listener)
        binding.run {
            Sydalio.setTextValue(featureTitle, model.title)
            addFeatures(model.features)
        }
    }

    override fun applyAutomationKeys(
        config: AppConfig,
        position: Int
    ) {
        super.applyAutomationKeys(config, position)
        binding.run {
            featureTitle.buildPositionContentDescription(R.string.holiday_details_featured_title, position)
            // The loop starts at 1 to skip the fixed first child. Every bullet gets the same key
            // and position, so four bullets all carry identical descriptions.
            for (i in 1 until featuredRoot.childCount) {
                featuredRoot.getChildAt(i).buildPositionContentDescription(R.string.holiday_details_feature_detail, position)
            }
        }
    }

    private fun addFeatures(features: List<String>) {
        // Removes bullets from an earlier bind, keeping the initial child, so binding again does
        // not append a second copy of the list.
        if (binding.featuredRoot.childCount > 1) {
            // For example, with a first child and three old bullets, childCount is 4, so three
            // views are removed starting at index 1.
            binding.featuredRoot.removeViews(1, binding.featuredRoot.childCount - 1)
        }
        // An empty list leaves only the first child in the container.
        if (features.isNotEmpty()) {
            features.forEach { feature ->
                binding.featuredRoot.addView(createFeatureItem(feature))
            }
        }
    }

    /**
     * The padding is 16 on the start and end, 4 on top and 0 on the bottom. getDimension returns a
     * float, which toInt truncates to whole pixels.
     */
    private fun createFeatureItem(feature: String): View {
        return BulletListItem(itemView.context).apply {
            id = View.generateViewId()
            setTextAppearance(R.style.Body17Dark)
            val horizontalPadding = context.resources.getDimension(R.dimen.dimen_16).toInt()
            val top = context.resources.getDimension(R.dimen.dimen_4).toInt()
            setPadding(horizontalPadding, top, context.resources.getDimension(R.dimen.dimen_16).toInt(), 0)
            setBulletText(feature)
            layoutParams = LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT
            )
        }
    }

    companion object
}
