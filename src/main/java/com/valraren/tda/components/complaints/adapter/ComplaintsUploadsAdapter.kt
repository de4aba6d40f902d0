/*
 * Feeds the complaints uploads list from models of two kinds. Each model's modelType is the view
 * type, and onCreateViewHolder maps it to an image or a document holder. onBindViewHolder then
 * passes the item and the shared listener to that holder. The nested diff callback matches rows by
 * uri.
 */
package com.valraren.tda.components.complaints.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.inflate
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.complaints.adapter.uimodels.BaseComplaintsUploadUiModel
import com.valraren.tda.components.complaints.adapter.uimodels.BaseComplaintsUploadUiModel.Types.Companion.COMPLAINT_UPLOAD_DOCUMENT
import com.valraren.tda.components.complaints.adapter.uimodels.BaseComplaintsUploadUiModel.Types.Companion.COMPLAINT_UPLOAD_IMAGE

class ComplaintsUploadsAdapter(private val listener: BaseViewHolder.BaseInteractionListener) :
    ListAdapter<BaseComplaintsUploadUiModel, BaseViewHolder<BaseComplaintsUploadUiModel>>(ComplaintsUploadsDiffUtil()) {

    /**
     * The value must be one of the two constants handled in onCreateViewHolder, or creation
     * throws.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).modelType
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseComplaintsUploadUiModel>, position: Int) {
        val item = getItem(position)
        holder.bind(item, listener)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseComplaintsUploadUiModel> {
        // The cast is unchecked, so each holder relies on receiving the model kind that matches
        // its view type.
        return when (viewType) {
            COMPLAINT_UPLOAD_IMAGE -> ComplaintsUploadImageViewHolder(
                inflate(
                    parent,
                    R.layout.complaints_upload_image_item
                )
            )
            COMPLAINT_UPLOAD_DOCUMENT -> ComplaintsUploadDocumentViewHolder(
                inflate(
                    parent,
                    R.layout.complaints_upload_document_item
                )
            )
            else -> throw IllegalArgumentException("Unexpected field view holder type")
        } as BaseViewHolder<BaseComplaintsUploadUiModel>
    }

    fun submitFiles(files: List<BaseComplaintsUploadUiModel>) {
        // A fresh copy is submitted because ListAdapter ignores a list that is the same instance
        // as the current one.
        submitList(files.toList())
    }

    class ComplaintsUploadsDiffUtil : DiffUtil.ItemCallback<BaseComplaintsUploadUiModel>() {
        /**
         * Rows match by uri, so a status change keeps the row and only rebinds it when equals
         * reports a difference.
         */
        override fun areItemsTheSame(
            oldItem: BaseComplaintsUploadUiModel,
            newItem: BaseComplaintsUploadUiModel
        ) = oldItem.uri == newItem.uri

        override fun areContentsTheSame(
            oldItem: BaseComplaintsUploadUiModel,
            newItem: BaseComplaintsUploadUiModel
        ) = oldItem == newItem
    }
}
