/*
 * Base view holder for complaint upload rows, generic over the upload UI model so that subclasses
 * can add their own views. bind shows one of three visual states from the model's file status. It
 * also wires the delete and retry controls to a ComplaintsUploadsInteractorListener; a listener of
 * any other type gets no callbacks.
 */
package com.valraren.tda.components.complaints.adapter

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.complaints.adapter.binding.BaseComplaintsUploadsViewHolderBinding
import com.valraren.tda.components.complaints.adapter.uimodels.BaseComplaintsUploadUiModel
import com.valraren.tda.components.complaints.listeners.ComplaintsUploadsInteractorListener
import com.valraren.tda.core.config.AppConfig

open class BaseComplaintsUploadsViewHolder<T : BaseComplaintsUploadUiModel>(itemView: View) : BaseViewHolder<T>(itemView) {

    /**
     * Bound to the same itemView that subclasses bind, so subclasses share these status, retry and
     * delete views.
     */
    val binding = BaseComplaintsUploadsViewHolderBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.loadingOverlay.buildPositionContentDescription(R.string.complaints_upload_loading_overlay, position)
        binding.deleteIcon.buildPositionContentDescription(R.string.complaints_upload_delete_icon, position)
        binding.progressBar.buildPositionContentDescription(R.string.complaints_upload_progress_bar, position)
    }
    /**
     * Toggles the retry, overlay and progress views; a status other than the three listed leaves
     * the views as the previous bind set them, which matters because holders are recycled.
     */
    private fun showUploadStatus(status: BaseComplaintsUploadUiModel.UploadFileStatus) {
        when (status) {
            BaseComplaintsUploadUiModel.UploadFileStatus.LOADING -> {
                binding.retryContainer.gone()
                binding.loadingOverlay.show()
                binding.progressBar.show()
            }
            BaseComplaintsUploadUiModel.UploadFileStatus.SUCCESS -> {
                binding.retryContainer.gone()
                binding.loadingOverlay.gone()
                binding.progressBar.gone()
            }
            // Error keeps the overlay but swaps the spinner for the retry control, and brings the
            // delete icon to the front so it stays above the overlay.
            BaseComplaintsUploadUiModel.UploadFileStatus.ERROR -> {
                binding.progressBar.gone()
                binding.loadingOverlay.show()
                binding.retryContainer.show()
                binding.deleteIcon.bringToFront()
            }
            else -> { }
        }
    }

    /**
     * Click listeners are set again on every bind so they capture the model of this bind.
     */
    override fun bind(model: T, listener: BaseViewHolder.BaseInteractionListener) {
        super.bind(model, listener)
        showUploadStatus(model.fileStatus)
        Sydalio.setTextValue(binding.retryTv, getString(R.string.core_error_retry))

        // Removal reports adapterPosition as read at click time, while retry passes the model
        // captured in this bind.
        binding.deleteIcon.setThrottledClickListener {
            (listener as? ComplaintsUploadsInteractorListener)?.onUploadRemoved(adapterPosition)
        }
        binding.retryContainer.setThrottledClickListener {
            (listener as? ComplaintsUploadsInteractorListener)?.onUploadClicked(model)
        }
    }
}
