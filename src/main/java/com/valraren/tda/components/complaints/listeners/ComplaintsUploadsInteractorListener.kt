/*
 * Declares the callbacks an uploads list needs: a removal is reported by the item's position,
 * while a click passes the upload model itself.
 */
package com.valraren.tda.components.complaints.listeners

import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.complaints.adapter.uimodels.BaseComplaintsUploadUiModel

abstract class ComplaintsUploadsInteractorListener : BaseViewHolder.BaseInteractionListener() {
    abstract fun onUploadRemoved(position: Int)
    abstract fun onUploadClicked(uploadsliptUiModel: BaseComplaintsUploadUiModel)
}
