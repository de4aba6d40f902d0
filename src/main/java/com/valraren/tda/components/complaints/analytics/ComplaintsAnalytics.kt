/*
 * Wraps the complaint flow's analytics calls on BaseAnalytics. Methods that name a screen call
 * trackScreenView. The others first put key/value context data with setContextData, then fire one
 * AnalyticNames event with trackEvent. Several actions share an event, such as the three raise
 * calls on COMPLAINT_RAISE, and differ only by their context values.
 */
package com.valraren.tda.components.complaints.analytics

import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.analytics.BaseAnalytics

/**
 * Complaints analytics.
 */
class ComplaintsAnalytics : BaseAnalytics() {

    fun raiseComplaint() = trackScreenView(screenName = "raise_complaint")

    fun trackSaveIssue(
        area: String,
        category: String,
        subcategory: String,
        reason: String
    ) {
        // Area, category, subcategory and reason are joined in that order with a pipe, so "A",
        // "B", "C" and "D" become "A|B|C|D"; an empty part still keeps its separator, as in
        // "A||C|D".
        setContextData(
            hashMapOf("save_issue" to "save_issue",
                "complaintDetailsForm" to listOf(area, category, subcategory, reason)
                    .joinToString(separator = "|")
            )
        )
        trackEvent(events = AnalyticNames.Events.COMPLAINT_DETAILS)
    }

    fun submitComplaint() {
        setContextData(hashMapOf("submit_complaint" to "submit_complaint"))
        trackEvent(events = AnalyticNames.Events.COMPLAINT_SUBMISSION)
    }

    fun complaintSubmission() = trackScreenView(screenName = "complaint_submission")

    fun existingComplaints() = trackScreenView(screenName = "existing_complaints")

    fun trackComplaintCompletion(numberOfIssues: Int) {
        // The map mixes a String and an Int value, so the issue count is passed as a number, not
        // text.
        setContextData(
            hashMapOf("continue" to "continue",
                "numberOfIssues" to numberOfIssues
            )
        )
        trackEvent(AnalyticNames.Events.COMPLAINT_COMPLETION)
    }

    fun complaintSummary() {
        trackScreenView(screenName = "complaint_summary")
    }

    /**
     * value is recorded as complaintSummary without checks; an empty string is sent as is.
     */
    fun complaintManagement(value: String) {
        setContextData(
            hashMapOf("complaintSummary" to value)
        )
        trackEvent(events = AnalyticNames.Events.COMPLAINT_MANAGEMENT)
    }

    /**
     * type is sent unchanged as complaintTypeFile, so callers decide its wording.
     */
    fun trackUploadIntent(type: String) {
        setContextData(
            hashMapOf("upload_intent" to "upload_intent",
                "complaintTypeFile" to type
            )
        )
        trackEvent(events = AnalyticNames.Events.COMPLAINT_FILE)
    }

    fun retryUpload() {
        setContextData(hashMapOf("retry_upload" to "retry_upload"))
        trackEvent(events = AnalyticNames.Events.COMPLAINT_FILE_RETRY)
    }

    /**
     * message is forwarded as given under complaintErrorMessage.
     */
    fun trackFileError(message: String) {
        setContextData(
            hashMapOf("complaintErrorMessage" to message)
        )
        trackEvent(events = AnalyticNames.Events.COMPLAINT_FILE_ERROR)
    }

    fun complaintAttachments() = trackScreenView(screenName = "complaint_attachments")

    fun trackRaiseComplaintError() {
        // Shares COMPLAINT_RAISE with the success and back calls below; only complaintDetailsError
        // tells this failure apart from the success case.
        setContextData(
            hashMapOf(
                "raiseComplaintCta" to "continue",
                "complaintDetailsError" to "error_loading"
            )
        )
        trackEvent(events = AnalyticNames.Events.COMPLAINT_RAISE)
    }

    fun trackRaiseComplaintSuccess() {
        setContextData(
            hashMapOf(
                "raiseComplaintCta" to "continue",
                "complaintDetailsError" to "successful"
            )
        )
        trackEvent(events = AnalyticNames.Events.COMPLAINT_RAISE)
    }

    fun trackComplaintDeletion(value: String) {
        setContextData(
            hashMapOf("complaintDelete" to value)
        )
        trackEvent(events = AnalyticNames.Events.COMPLAINT_DELETION)
    }

    fun complaintDetails() = trackScreenView(screenName = "complaint_details")

    /**
     * complaintPush and complaintSummaryPush values go under different events:
     * COMPLAINT_NOTIFICATION here and COMPLAINT_SUMMARY_BACK in trackComplaintSummaryPush.
     */
    fun trackComplaintPush(value: String) {
        setContextData(
            hashMapOf("complaintPush" to value)
        )
        trackEvent(events = AnalyticNames.Events.COMPLAINT_NOTIFICATION)
    }

    fun complaintExit() = trackScreenView(screenName = "complaint_exit")

    fun trackComplaintSummaryPush(value: String) {
        setContextData(
            hashMapOf("complaintSummaryPush" to value)
        )
        trackEvent(events = AnalyticNames.Events.COMPLAINT_SUMMARY_BACK)
    }

    fun trackComplaintSummaryBack() = trackScreenView(screenName = "compaint_summary_back")

    fun deleteFile() {
        setContextData(hashMapOf("delete_file" to "delete_file"))
        trackEvent(events = AnalyticNames.Events.COMPLAINT_FILE_DELETE)
    }

    fun trackFileUpload(numberOfFiles: Int) {
        // numberOfFiles goes in as an Int next to the fixed "done" marker.
        setContextData(
            hashMapOf("complaintFileSubmit" to "done",
                "complaintFileTotal" to numberOfFiles
            )
        )
        trackEvent(events = AnalyticNames.Events.COMPLAINT_FILE_UPLOAD)
    }

    fun trackRaiseComplaintBack() {
        // Sends only raiseComplaintCta, with no complaintDetailsError key, under the same
        // COMPLAINT_RAISE event.
        setContextData(hashMapOf("raiseComplaintCta" to "back_button"))
        trackEvent(events = AnalyticNames.Events.COMPLAINT_RAISE)
    }

    companion object

}
