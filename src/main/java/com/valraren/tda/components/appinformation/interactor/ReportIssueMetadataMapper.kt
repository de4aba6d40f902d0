/*
 * Builds a string map of optional identifiers for an issue report, each helper returning null when
 * its source has no value so that its key is left out.
 */
package com.valraren.tda.components.appinformation.interactor

import app.auth.gigya2.TokenSource
import com.valraren.tda.compkit.extensions.putAllIfNotNull
import com.valraren.tda.core.utils.braze.AppboyProvider
import com.valraren.tda.data.auth.BookingProvider

class ReportIssueMetadataMapper(
	private val bookingProvider: BookingProvider,
	private val customerAccountIdProvider: TokenSource,
	private val appboyProvider: AppboyProvider
) {

	// Collects booking, account and Braze identifiers to attach to an issue report
	fun buildMetadata(existingBookings: List<String>): Map<String, String> {
		return mutableMapOf<String, String>().apply {
			putAllIfNotNull(getSelectedBookingMetadata())
			putAllIfNotNull(getBookingMetadata(existingBookings))
			putAllIfNotNull(getGigyaMetadata())
			putAllIfNotNull(getBrazeUserMetadata())
			// The device id is always added, since its helper never returns null.
			putAll(getDeviceMetadata())
		}
	}

	private fun getSelectedBookingMetadata(): Map<String, String>? {
		// With no selected booking the selected-booking key is omitted.
		return bookingProvider.getSelectedBooking()?.let {
			mapOf("currentlySelectedBookingRef" to it.reservationCode)
		}
	}

	private fun getBookingMetadata(existingBookings: List<String>): Map<String, String>? {
		// An empty list yields null, omitting the key; ["A1", "B2"] yields "A1, B2".
		return if (existingBookings.isNotEmpty()) {
			mapOf("bookingReferences" to existingBookings.joinToString(", "))
		} else null
	}

	private fun getGigyaMetadata(): Map<String, String>? {
		// A null token leaves the account id key out of the metadata.
		val gigyaId = customerAccountIdProvider.token
		return if (gigyaId != null) {
			mapOf("gigyaCustomerAccountId" to gigyaId)
		} else null
	}

	private fun getBrazeUserMetadata(): Map<String, String>? {
		// Without a current Braze user the external id key is omitted.
		return appboyProvider.getCurrentUser()?.let {
			mapOf("brazeExternalId" to it.userId)
		}
	}

	private fun getDeviceMetadata(): Map<String, String> {
		return mapOf("brazeDeviceId" to appboyProvider.getDeviceId())
	}
}
