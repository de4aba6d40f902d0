/*
 * Sends a user's issue report to the travel API. The mapper folds the report and the metadata map
 * into one request, and the returned Completable carries the outcome of the call.
 */
package com.valraren.tda.components.appinformation.repository

import app.booking.service.TravelApiService
import com.valraren.tda.components.appinformation.data.ReportIssue
import com.valraren.tda.components.appinformation.data.ReportIssueMapper
import io.reactivex.Completable

class ReportIssueRepository(private val tdaApi: TravelApiService,
                            private val reportIssueMapper: ReportIssueMapper) {

    fun submitReport(report: ReportIssue, metadata: Map<String, String>): Completable =
        tdaApi.reportApp(reportIssueMapper.toReportAppRequest(report, metadata))
}
