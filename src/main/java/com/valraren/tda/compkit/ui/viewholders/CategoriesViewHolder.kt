/*
 * Renders a CategoriesUiModel as a set of small text chips inside a FlexboxLayout. Each bind first
 * empties the container, then inflates one TextView per category string, applies the model's caps
 * and bold flags, and adds it with wrap-content flex params and end and bottom spacing. The
 * container gets a position-based content description from applyAutomationKeys, and each chip gets
 * one from its own index as it is built.
 */
package com.valraren.tda.compkit.ui.viewholders

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setBoldStyle
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.ui.viewmodels.CategoriesUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderCategoriesBinding
import app.system.ViewUtils

internal class CategoriesViewHolder(itemView: View) : BaseViewHolder<CategoriesUiModel>(itemView) {

    private val categoriesBinding = ViewholderCategoriesBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        with(categoriesBinding.categoriesLayout) {
            buildPositionContentDescription(this, R.string.excursion_description_suitabilities, position)
        }
    }

    /**
     * The holder is recycled across rows, so without this the chips of the previous model would
     * stay and the new ones would be appended after them.
     */
    private fun clearCategoryViews() =
        categoriesBinding.categoriesLayout.removeAllViews()

    /**
     * Inflating with a null parent drops the layout params of the XML root, which is why
     * addCategoryViews assigns FlexboxLayout params to every chip itself.
     */
    @SuppressLint("InflateParams")
    private fun createCategoryView(context: Context, suitability: String, position: Int, isAllCaps: Boolean, isBold: Boolean): TextView =
        LayoutInflater.from(context).inflate(R.layout.suitability_item, null).let {
            (it as TextView).apply {
                setAllCaps(isAllCaps)
                if (isBold) setBoldStyle()
                setTextOrHide(suitability)
                // Here position is the chip's index in the category list, not the adapter
                // position: the third category gets 2.
                buildPositionContentDescription(this, R.string.suitability_item_description, position)
            }
        }

    override fun bind(model: CategoriesUiModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        clearCategoryViews()
        addCategoryViews(model.categories, model.isAllCaps, model.isBold)
    }

    private fun addCategoryViews(categories: List<String>, isAllCaps: Boolean, isBold: Boolean) {
        categories.forEachIndexed { index, category ->
            val view = createCategoryView(itemView.context, category, index, isAllCaps, isBold)
            // 4dp converted to pixels
            val spacingPx = ViewUtils.dpToPxWithResources(4, itemView.context.resources)
            view.layoutParams = FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
            ).apply {
                // Only end and bottom margins are set, so chips are separated sideways and between
                // wrapped rows without a leading gap before the first one.
                setMargins(0, 0, spacingPx, spacingPx)
                // A grow of 0 keeps each chip at its content width instead of stretching it to
                // fill the line, while a shrink of 1 lets it narrow when it cannot fit.
                flexGrow = 0f
                flexShrink = 1f
            }
            categoriesBinding.categoriesLayout.addView(view)
        }
    }

    companion object
}
