/*
 * Builds the ordered row view models for the customer's profile screen: name, birth date, address,
 * phone, email and a logout button, with separator rows between them. The mutable list returned by
 * the name section serves as the accumulator, so the order of the addAll calls sets the order on
 * screen. Birth date, address and phone go through createPairViewModel, which replaces a null or
 * blank value with a "not provided" text in grey. Name and email are shown as they are.
 */
package com.valraren.tda.components.account.mapper

import androidx.annotation.StringRes
import app.util.date.DateHelper
import com.valraren.authentication.model.success.UserProfile
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.compkit.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.components.account.viewmodels.ProfilePairUiViewModel
import com.valraren.tda.core.country.CountryProvider
import com.valraren.tda.core.resources.StringProvider
import com.valraren.utils.date.TuiDateFormat

class ProfileMapper(
    private val stringProvider: StringProvider,
    private val dateUtils: DateHelper,
    private val countryProvider: CountryProvider
) {
    /**
     * Only nameItems returns a MutableList, so it has to be the first section, and the others are
     * appended to it.
     */
    internal fun buildProfileItems(profile: UserProfile): List<BaseViewModel> {
        val items = nameItems(profile)
        items.addAll(birthDateItems(profile))
        items.addAll(addressItems(profile))
        items.addAll(phoneItems(profile))
        items.addAll(emailItems(profile))
        items.addAll(logoutItems())
        return items
    }

    /**
     * The logout button is the last row, enclosed by separators on both sides.
     */
    private fun logoutItems(): List<BaseViewModel> = listOf(
        SeparatorViewModel(20005),
        TertiaryButtonViewModel(
            stringProvider.getString(R.string.customer_account_mydetails_logout)
        ),
        SeparatorViewModel(20005)
    )

    private fun emailItems(profile: UserProfile): List<BaseViewModel> {
        return listOf(
            SeparatorViewModel(20005),
            SeparatorViewModel(20005),
            ProfilePairUiViewModel(
                stringProvider.getString(R.string.customer_account_mydetails_email),
                profile.email
            )
        )
    }

    private fun phoneItems(profile: UserProfile) = listOf(
        SeparatorViewModel(20005),
        createPairViewModel(
            profile.phone?.toString(),
            R.string.customer_account_mydetails_number
        )
    )

    private fun addressItems(profile: UserProfile): List<BaseViewModel> {
        // An ISO code missing from the country map gives a null country name, which is then passed
        // on to formatAddress.
        val countryName = countryNameForIsoCode(profile.address?.addressCountry)
        val address = profile.address?.formatAddress(countryName)
        return listOf(
            SeparatorViewModel(20005),
            createPairViewModel(address, R.string.customer_account_mydetails_address)
        )
    }

    /**
     * The full country map is fetched again on every lookup, and the ISO code is used as its key.
     */
    private fun countryNameForIsoCode(isoCode: String?): String? =
        isoCode?.let { countryProvider.getAllCountries()[it] }

    /**
     * The formatted birth date goes through createPairViewModel, so a null or blank result shows
     * the "not provided" row.
     */
    private fun birthDateItems(profile: UserProfile) = listOf(
        SeparatorViewModel(20005),
        createPairViewModel(
            dateUtils.formatDate(profile.birthDate?.toDate(), TuiDateFormat.FORMAT_SIMPLE_DATE),
            R.string.customer_account_mydetails_DOB
        )
    )

    /**
     * trim strips only the outer spaces, so an empty title with "Ann" and "Lee" gives "Ann Lee"
     * rather than " Ann Lee". A missing middle part would still leave a double space inside the
     * text.
     */
    private fun nameItems(profile: UserProfile): MutableList<BaseViewModel> =
        mutableListOf(
            SeparatorViewModel(20005),
            ProfilePairUiViewModel(
                stringProvider.getString(R.string.customer_account_mydetails_name),
                "${profile.userDetails.title.orEmpty()} ${profile.userDetails.name} ${profile.userDetails.surname}".trim()
            )
        )

    /**
     * A blank value such as " " counts as missing and is shown in grey as "not provided"; a real
     * value is shown in black.
     */
    private fun createPairViewModel(value: String?, @StringRes title: Int): ProfilePairUiViewModel =
        if (value.isNullOrBlank()) {
            ProfilePairUiViewModel(
                stringProvider.getString(title),
                stringProvider.getString(R.string.customer_account_mydetails_not_provided),
                R.color.tui_grey_25
            )
        } else {
            ProfilePairUiViewModel(
                stringProvider.getString(title),
                value,
                R.color.black_font
            )
        }
}
