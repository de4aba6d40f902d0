/*
 * Submits an issue report after first fetching the user's booking ids, which the metadata mapper
 * turns into report metadata.
 */
package com.valraren.tda.components.appinformation.interactor

import com.valraren.tda.components.appinformation.data.ReportIssue
import com.valraren.tda.components.appinformation.repository.ReportIssueRepository
import com.valraren.tda.data.auth.BookingProvider
import io.reactivex.Completable

class ReportIssueInteractor(
	private val reportIssueRepository: ReportIssueRepository,
	private val bookingProvider: BookingProvider,
	private val reportIssueMetadataMapper: ReportIssueMetadataMapper
) {

	fun reportIssue(reportIssue: ReportIssue): Completable {
		// The report is submitted only after the booking ids arrive; an error from either step
		// fails the returned Completable.
		return bookingProvider.listBookingIds().flatMapCompletable { existingBookings ->
			reportIssueRepository.submitReport(reportIssue, reportIssueMetadataMapper.buildMetadata(existingBookings))
		}
	}
}
