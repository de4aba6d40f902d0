/*
 * Shows a category title in the document list's header rows. The adapter creates it for HEADER
 * items. bind fills the title from the model, and applyAutomationKeys labels the title view by
 * position.
 */
package com.valraren.tda.components.documents.adapter.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.documents.uimodels.DocumentCategoryHeaderUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.DocumentCategoryHeaderViewholderBinding

class DocumentCategoryHeaderViewHolder(itemView: View) :
    BaseViewHolder<DocumentCategoryHeaderUiModel>(itemView) {
    private val binding = DocumentCategoryHeaderViewholderBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        // The base keys are applied first. The title then gets a description built from the
        // document_category string and the row position.
        super.applyAutomationKeys(config, position)
        // apply automation keys for binding.headerTitle
        binding.headerTitle.buildPositionContentDescription(R.string.document_category, position)
    }

    override fun bind(model: DocumentCategoryHeaderUiModel, listener: BaseInteractionListener) {
        // The base bind runs first so its handling of model and listener happens before the title
        // text is set.
        super.bind(model, listener)
        Sydalio.setTextValue(binding.headerTitle, model.category)
    }

}
