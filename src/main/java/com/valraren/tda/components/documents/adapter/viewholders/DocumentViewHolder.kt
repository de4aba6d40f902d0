/*
 * Shows one document's title in the list and reports taps on the row through
 * DocumentItemClickListener.
 */
package com.valraren.tda.components.documents.adapter.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.listeners.BaseItemListener
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.documents.uimodels.DocumentModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.DocumentsViewItemBinding

class DocumentViewHolder(
    itemView: View
) : BaseViewHolder<DocumentModel>(itemView) {

    private val binding = DocumentsViewItemBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        // apply automation keys for binding.documentsTitle
        binding.documentsTitle.buildPositionContentDescription(R.string.document_title, position)
    }

    override fun bind(model: DocumentModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        Sydalio.setTextValue(binding.documentsTitle, model.title)
        // A new click listener is attached on every bind, so a recycled row reports the model it
        // currently shows, not an earlier one.
        itemView.setOnClickListener(DocumentItemClickListener(listener, model))
    }

    /**
     * Subclasses override only what they need. onDocumentClicked does nothing by default, and the
     * click listener calls it only on listeners of this type.
     */
    abstract class DocumentsInteractionListener : BaseItemListener() {
        open fun onDocumentClicked(model: DocumentModel) {}
    }
}
