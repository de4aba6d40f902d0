/*
 * Builds the upload models for the complaints form from picked files, and the file key and name
 * lists sent with a submission from those models. It also builds the list of sources offered for
 * picking. Files whose MIME type matches one of the PDF types become document models, and all
 * others become image models.
 */
package com.valraren.tda.components.complaints.mappers

import app.picker.FileData
import app.picker.FilePicker
import com.valraren.tda.compkit.ui.bottomsheetoptions.BottomSheetOption
import com.valraren.tda.components.complaints.adapter.uimodels.BaseComplaintsUploadUiModel
import com.valraren.tda.components.complaints.adapter.uimodels.ComplaintUploadDocumentUiModel
import com.valraren.tda.components.complaints.adapter.uimodels.ComplaintUploadImageUiModel

object ComplaintUploadUiMapper {
    /**
     * Camera is added first, and only when available; with no camera the result is GALLERY then
     * DOCUMENTS.
     */
    fun buildUploadOptions(isCameraAvailable: Boolean): List<BottomSheetOption> =
        arrayListOf<BottomSheetOption>().apply {
            if (isCameraAvailable) {
                add(BottomSheetOption.CAMERA)
            }
            add(BottomSheetOption.GALLERY)
            add(BottomSheetOption.DOCUMENTS)
        }

    /**
     * Models still lacking an upload key are skipped. collectFileNames skips the same ones, so the
     * two lists keep the same length and stay aligned by index.
     */
    fun collectFileKeys(files: List<BaseComplaintsUploadUiModel>) =
        files.mapNotNull { it.uploadKey }

    /**
     * Joins name and extension with a dot, e.g. name receipt and extension pdf give receipt.pdf.
     */
    fun collectFileNames(files: List<BaseComplaintsUploadUiModel>) =
        files.mapNotNull { model -> model.uploadKey?.let { "${model.name}.${model.extension}" } }

    private fun toDocumentUiModel(
        fileData: FileData
    ): ComplaintUploadDocumentUiModel {
        return ComplaintUploadDocumentUiModel(
            uri = fileData.uri,
            mimeType = fileData.mimeType,
            name = fileData.name,
            extension = fileData.extension
        )
    }

    private fun toImageUiModel(
        fileData: FileData
    ): ComplaintUploadImageUiModel {
        return ComplaintUploadImageUiModel(
            uri = fileData.uri,
            mimeType = fileData.mimeType,
            name = fileData.name,
            extension = fileData.extension,
            isResizedImage = fileData.isResizedImage
        )
    }

    /**
     * The match ignores letter case. The output keeps the input's order and size, and any non-PDF
     * type, whatever it is, becomes an image model.
     */
    fun toUploadUiModels(list: List<FileData>): List<BaseComplaintsUploadUiModel> {
        return list.map { fileData ->
            when (FilePicker.PDF_MIME_TYPES.any {
                it.equals(
                    fileData.mimeType,
                    true
                )
            }) {
                true -> toDocumentUiModel(fileData)
                false -> toImageUiModel(fileData)
            }
        }
    }
}
