/*
 * Common shape of the upload list models: uri, mime type, name, extension, upload status and an
 * optional upload key. The integer type given to BaseViewModel becomes the adapter's view type.
 */
package com.valraren.tda.components.complaints.adapter.uimodels

import android.net.Uri
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

abstract class BaseComplaintsUploadUiModel(
    type: Int,
    open val uri: Uri,
    open val mimeType: String,
    open val name: String,
    open val extension: String,
    open val fileStatus: UploadFileStatus,
    open val uploadKey: String?
) : BaseViewModel(type) {
   /**
    * Returns a model with the new status. If uploadKey is omitted, it is reset to null.
    */
   abstract fun withFileStatus(fileStatus: UploadFileStatus, uploadKey: String? = null): BaseComplaintsUploadUiModel

    enum class UploadFileStatus {
        SUCCESS,
        ERROR,
        LOADING
    }

    class Types {
        companion object {
            const val COMPLAINT_UPLOAD_IMAGE = 1

            const val COMPLAINT_UPLOAD_DOCUMENT = 2
        }
    }
}
