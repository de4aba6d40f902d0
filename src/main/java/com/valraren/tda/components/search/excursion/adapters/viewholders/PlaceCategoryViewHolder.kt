/*
 * Shows a category title row in the excursion search list. bind writes model.title into the one
 * text view, and applyAutomationKeys gives that view a content description built from a string
 * resource and the row position. This holder sets no click handling of its own.
 */
package com.valraren.tda.components.search.excursion.adapters.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.excursion.uimodels.CategoryUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderExcursionSearchCategoryBinding

class PlaceCategoryViewHolder(itemView: View) :
    BaseViewHolder<CategoryUiModel>(itemView) {

    /**
     * The binding is created once from the holder's view and shared by applyAutomationKeys and
     * bind.
     */
    private val binding = ViewholderExcursionSearchCategoryBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)

        with(binding) {
            searchCategory.buildPositionContentDescription(
                R.string.excursion_search_category_label, position)
        }
    }

    /**
     * Only the title comes from the model, so recycling a holder for another category just
     * replaces the text.
     */
    override fun bind(model: CategoryUiModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        Sydalio.setTextValue(binding.searchCategory, model.title)
    }
}
