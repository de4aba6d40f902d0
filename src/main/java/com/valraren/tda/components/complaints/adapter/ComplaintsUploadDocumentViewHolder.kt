/*
 * Upload row for a document: it adds name and extension text on top of the base upload status,
 * delete and retry handling.
 */
package com.valraren.tda.components.complaints.adapter

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.complaints.adapter.uimodels.ComplaintUploadDocumentUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ComplaintsUploadDocumentItemBinding

class ComplaintsUploadDocumentViewHolder(itemView: View) :
    BaseComplaintsUploadsViewHolder<ComplaintUploadDocumentUiModel>(itemView) {

    /**
     * A second binding over the same itemView, separate from the base class binding, holds the
     * document-specific views.
     */
    private val documentBinding = ComplaintsUploadDocumentItemBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        documentBinding.docName.buildPositionContentDescription(R.string.complaints_upload_doc_name, position)
        documentBinding.docType.buildPositionContentDescription(R.string.complaints_upload_doc_type, position)
    }

    /**
     * Super bind runs first, so the status views and click handlers are set before the name and
     * extension text.
     */
    override fun bind(model: ComplaintUploadDocumentUiModel, listener: BaseViewHolder.BaseInteractionListener) {
        super.bind(model, listener)
        Sydalio.setTextValue(documentBinding.docName, model.name)
        Sydalio.setTextValue(documentBinding.docType, model.extension)
    }
}
