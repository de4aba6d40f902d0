/*
 * Turns a ReportIssue plus metadata into the network request. Name and text are copied unchanged;
 * email and metadata pass through the orNullIfEmpty helpers.
 */
package com.valraren.tda.components.appinformation.data

import com.valraren.network.models.request.ReportAppRequest
import com.valraren.tda.compkit.extensions.orNullIfEmpty
import com.valraren.tda.compkit.extensions.orNullIfEmptyMap

object ReportIssueMapper {

    /**
     * A null receiver stays null. Anything else is left to orNullIfEmpty.
     */
    fun String?.normalizeEmail(): String? = this?.orNullIfEmpty()

    fun Map<String, String>?.normalizeMetadata(): Map<String, String>? =
        orNullIfEmptyMap()

    /**
     * report.text becomes the request's description field.
     */
    fun toReportAppRequest(report: ReportIssue, metadata: Map<String, String>): ReportAppRequest =
        ReportAppRequest(
            name = report.name,
            email = report.email.normalizeEmail(),
            description = report.text,
            metadata = metadata.normalizeMetadata()
        )
}
