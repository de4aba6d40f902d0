/*
 * Converts a TravelCompanion into its detail-screen model, into edit-mode screen extras, and from
 * extras back into a TravelCompanion. Dates pass through DateHelper: the UI model and extras carry
 * FORMAT_SIMPLE_DATE strings, and toTravelCompanion converts that form again using FORMAT_DATE. A
 * missing birth date becomes a placeholder text paired with a grey colour.
 */
package com.valraren.tda.components.account.travelcompanion.mappers

import com.valraren.authentication.model.success.TravelCompanion
import com.valraren.tda.R
import com.valraren.tda.components.account.travelcompanion.fragments.extras.TravelCompanionExtras
import com.valraren.tda.components.account.travelcompanion.viewmodels.ManageTravelCompanionUiModel
import com.valraren.tda.core.resources.StringProvider
import com.valraren.utils.date.TuiDateFormat
import app.util.date.DateHelper

/** Mapper that handles Travel Companions data conversion between [TravelCompanion] and [ManageTravelCompanionUiModel]. */
class ManageTravelCompanionMapper(
    private val dateUtils: DateHelper,
    private val stringProvider: StringProvider
) {

    /**
     * A null title is left out of the full name, e.g. a null title gives "Jane Doe".
     */
    fun toUiModel(travelCompanion: TravelCompanion) = ManageTravelCompanionUiModel(
        toolbarTitle = "${travelCompanion.firstName} ${travelCompanion.lastName}",
        fullName = "${travelCompanion.title?.let { "$it " }.orEmpty()}${travelCompanion.firstName} ${travelCompanion.lastName}",
        dob = formatDateOrPlaceholder(
            dateUtils.formatStringDate(travelCompanion.dateOfBirth, TuiDateFormat.FORMAT_SIMPLE_DATE)
        )
    )

    /**
     * Always opens in edit mode with the edit header title; dateOfBirth is stored in the
     * simple-date form that toTravelCompanion expects to read back.
     */
    fun toExtras(travelCompanion: TravelCompanion) = TravelCompanionExtras(
        titleScreenId = R.string.customer_account_edit_companion_header,
        title = travelCompanion.title,
        firstName = travelCompanion.firstName,
        lastName = travelCompanion.lastName,
        dateOfBirth = dateUtils.formatStringDate(travelCompanion.dateOfBirth, TuiDateFormat.FORMAT_SIMPLE_DATE),
        isEditMode = true
    )

    /**
     * titleScreenId and isEditMode are dropped, so only the four companion fields survive a round
     * trip through the extras.
     */
    fun toTravelCompanion(extras: TravelCompanionExtras) = TravelCompanion(
        title = extras.title,
        firstName = extras.firstName,
        lastName = extras.lastName,
        dateOfBirth = dateUtils.formatStringDate(
            extras.dateOfBirth,
            TuiDateFormat.FORMAT_DATE,
            TuiDateFormat.FORMAT_SIMPLE_DATE
        )
    )

    /**
     * Returns a (text, colour resource) pair: a null or blank date gives the not-provided string
     * with tui_grey_25, while a formatted date such as the simple-date string is kept and paired
     * with black.
     */
    private fun formatDateOrPlaceholder(date: String?) =
        if (date.isNullOrBlank()) {
            val textForNotProvided =
                stringProvider.getString(R.string.customer_account_not_provided)
            textForNotProvided to R.color.tui_grey_25
        } else {
            date to R.color.black
        }
}
