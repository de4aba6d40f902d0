package com.valraren.tda.components.complaints.data

import com.valraren.tda.components.complaints.adapter.uimodels.BaseComplaintsUploadUiModel

/**
 * Full is the state at the file limit, where no more files can be added; Available is any other
 * count. errors is null when there is nothing to report.
 */
sealed class ComplaintsUploadsScreenState {

    data class Available(
        val infoMessage: String,
        val files: List<BaseComplaintsUploadUiModel>,
        val errors: String?,
        val isSubmitEnabled: Boolean
    ) : ComplaintsUploadsScreenState()

    data class Full(
        val infoMessage: String,
        val files: List<BaseComplaintsUploadUiModel>,
        val errors: String?,
        val isSubmitEnabled: Boolean
    ) : ComplaintsUploadsScreenState()
}
