/*
 * Forwards a row click, with the model captured when the row was bound. If the listener is null or
 * not a DocumentsInteractionListener, the click does nothing.
 */
package com.valraren.tda.components.documents.adapter.viewholders

import android.view.View
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.documents.uimodels.DocumentModel

class DocumentItemClickListener(
    private val listener: BaseViewHolder.BaseInteractionListener?,
    private val model: DocumentModel
) : View.OnClickListener {

    override fun onClick(view: View?) {
        (listener as? DocumentViewHolder.DocumentsInteractionListener)?.onDocumentClicked(model)
    }
}
