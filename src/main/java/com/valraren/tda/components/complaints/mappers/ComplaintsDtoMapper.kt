/*
 * Converts complaint data between app models, network requests and stored entities. Submit and
 * user info requests copy the user's details, renaming reservationCode to bookingId and surname to
 * lastName. Stored complaints become list rows with a formatted date and a status label, and new
 * entities are stamped with the current time.
 */
package com.valraren.tda.components.complaints.mappers

import com.valraren.network.models.request.complaints.ComplainsAttachment
import com.valraren.network.models.request.complaints.ComplaintProblems
import com.valraren.network.models.request.complaints.ComplaintsSubmitRequest
import com.valraren.network.models.request.complaints.ComplaintsUserInfoRequest
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.orNullIfEmptyList
import com.valraren.tda.components.complaints.adapter.uimodels.ComplaintsSubmittedUiModel
import com.valraren.tda.components.complaints.data.ComplaintIssue
import com.valraren.tda.components.complaints.data.ComplaintsUserInfo
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.storage.provider.tables.complaints.ComplaintsEntity
import com.valraren.tda.data.storage.provider.tables.complaints.ComplaintsEntity.ComplaintStatus
import com.valraren.utils.date.TuiDateFormat
import app.util.date.DateHelper

class ComplaintsDtoMapper(
    private val dateUtils: DateHelper,
    private val stringProvider: StringProvider
) {

    /**
     * Problems and attachments are built by the private helpers below; the other fields copy
     * straight from the user info.
     */
    fun toSubmitRequest(
        complaintsUserInfo: ComplaintsUserInfo,
        complaintProblems: List<ComplaintIssue>,
        filesKeys: List<String>,
        filesNames: List<String>
    ) = ComplaintsSubmitRequest(
        bookingId = complaintsUserInfo.reservationCode,
        firstName = complaintsUserInfo.firstName,
        lastName = complaintsUserInfo.surname,
        email = complaintsUserInfo.email,
        problems = toComplaintProblems(complaintProblems),
        files = toAttachments(filesKeys, filesNames)
    )

    /**
     * A null result from formatDate becomes an empty string, so the row always has date text.
     */
    fun toSubmittedUiModel(
        complaints: ComplaintsEntity
    ) = ComplaintsSubmittedUiModel(
        createDate = dateUtils.formatDate(
            date = complaints.date,
            format = TuiDateFormat.FORMAT_TUI_DATE_WITH_DAY_OF_WEEK
        ).orEmpty(),
        status = getSubmittedStatusText(complaints.status),
    )

    /**
     * The date is taken when this runs rather than passed in, and the status is stored as its
     * numeric statusId.
     */
    fun toEntity(
        reservationCode: String,
        status: ComplaintStatus
    ) = ComplaintsEntity(
        reservationCode = reservationCode,
        date = dateUtils.getNow(),
        status = status.statusId
    )

    fun toUserInfoRequest(complaintsUserInfo: ComplaintsUserInfo) = ComplaintsUserInfoRequest(
        bookingId = complaintsUserInfo.reservationCode,
        firstName = complaintsUserInfo.firstName,
        lastName = complaintsUserInfo.surname,
        email = complaintsUserInfo.email
    )

    /**
     * Only the SUBMITTED id maps to a label; any other status id, known or unknown, shows as empty
     * text.
     */
    private fun getSubmittedStatusText(
        status: Int
    ) = when (status) {
        ComplaintStatus.SUBMITTED.statusId -> {
            stringProvider.getString(R.string.complaints_existing_complaints_submitted)
        }
        else -> ""
    }

    /**
     * Renames fields for the request: areaKey becomes area, categoryKey becomes category.
     */
    private fun toComplaintProblems(
        complaintProblems: List<ComplaintIssue>
    ) = complaintProblems.map {
        // Subcategory, reason and additional fields copy across unchanged, one problem per issue,
        // in the same order.
        ComplaintProblems(
            area = it.areaKey,
            category = it.categoryKey,
            subcategory = it.subcategory,
            reason = it.reason,
            additionalFields = it.additionalFields
        )
    }

    /**
     * Pairs each key with the name at the same index. filesNames must therefore be at least as
     * long as filesKeys, or the lookup throws IndexOutOfBoundsException; any extra names are
     * ignored. The finished list then goes through orNullIfEmptyList.
     */
    private fun toAttachments(
        filesKeys: List<String>,
        filesNames: List<String>
    ) = filesKeys.mapIndexed { index, key ->
        ComplainsAttachment(key, filesNames[index])
    }.orNullIfEmptyList
}
