/*
 * Shows one room detail row with a title, summary, long description and a bullet list of features.
 * The feature views are rebuilt from scratch on every bind, so a recycled holder keeps no rows
 * from its previous model.
 */
package com.valraren.tda.components.holidayconfiguration.rooms.adapters.viewholders

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.TextViewCompat
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.views.BulletListItem
import com.valraren.tda.components.holidayconfiguration.rooms.uimodels.HolidayConfigurationRoomDetailUiModel
import com.valraren.tda.databinding.HolidayConfigRoomDetailViewHolderBinding

class HolidayConfigurationRoomDetailViewHolder(itemView: View) :
    BaseViewHolder<HolidayConfigurationRoomDetailUiModel>(itemView) {
    private val binding = HolidayConfigRoomDetailViewHolderBinding.bind(itemView)

    override fun bind(
        model: HolidayConfigurationRoomDetailUiModel,
        listener: BaseInteractionListener
    ) {
        super.bind(model, listener)
        binding.apply {
            Sydalio.setTextValue(title, model.title)
            // Summary lines are joined with newlines, so ["Sea view", "Balcony"] shows as two
            // lines, and an empty list gives an empty string.
            Sydalio.setTextValue(shortDescription, model.summary.joinToString("\n"))
            Sydalio.setTextValue(longDescription, model.longDescription)
            addFeatures(model.features)
        }
    }

    private fun addFeatures(features: List<String>) {
        // Clearing first matters because the holder is reused; without it, features from earlier
        // binds would pile up.
        binding.featuredRoot.removeAllViews()
        if (features.isNotEmpty()) {
            features.forEach { feature ->
                binding.featuredRoot.addView(createFeatureView(feature))
            }
        }
    }

    private fun createFeatureView(feature: String) = BulletListItem(itemView.context).apply {
        // Each bullet gets a freshly generated id instead of sharing one with its siblings.
        id = View.generateViewId()
        TextViewCompat.setTextAppearance(this, R.style.Body17Dark)
        // Padding is dimen_6 start, dimen_4 top, dimen_6 end and 0 bottom, so stacked bullets are
        // spaced only by their top padding.
        setPadding(
            context.resources.getDimension(R.dimen.dimen_6).toInt(),
            context.resources.getDimension(R.dimen.dimen_4).toInt(),
            context.resources.getDimension(R.dimen.dimen_6).toInt(),
            0
        )
        setBulletText(feature)
        layoutParams = LinearLayoutCompat.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
