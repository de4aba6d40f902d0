/*
 * Turns each license entry from the interactor into a description view model, one paragraph per
 * library, keeping the entries' order.
 */
package com.valraren.tda.components.appinformation.mapper

import com.valraren.tda.compkit.ui.spans.ParcelableSpannableString
import com.valraren.tda.compkit.ui.viewmodels.DescriptionViewModel
import com.valraren.tda.components.appinformation.interactor.OpenSourceLicenseInteractor

object OpenSourceLicenseMapper {

	fun mapToDescriptionViewModel(openSourceLicenseData: OpenSourceLicenseInteractor.OpenSourceLicenseData): List<DescriptionViewModel> {
		return openSourceLicenseData.libraries.map {
			// Empty entries, such as the read-failure fallback, still produce a paragraph.
			DescriptionViewModel(paragraph = ParcelableSpannableString(it))
		}
	}
}
