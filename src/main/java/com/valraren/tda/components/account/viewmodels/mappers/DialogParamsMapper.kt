/*
 * Builds the confirmation dialog shown before bookings are removed from the account list. The
 * Garda variant lists each affected booking in a message styled with Android spans. The generic
 * variant uses fixed resource strings and the platform yes/no labels. Both market resolvers are
 * read on each call, so the choice follows their values at that moment.
 */
package com.valraren.tda.components.account.viewmodels.mappers

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.dialogs.DialogParams
import com.valraren.tda.components.account.model.BookingSummaryModel
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.utils.AccountType
import com.valraren.tda.core.utils.MarketResolver
import com.valraren.tda.data.auth.marketresolver.RuntimeMarketResolver

class DialogParamsMapper(
    private val stringProvider: StringProvider,
    private val marketResolver: MarketResolver,
    private val runtimeMarketResolver: RuntimeMarketResolver
) {
    /**
     * The Garda dialog is used only when all three conditions hold. It leaves message empty and
     * carries its text in spannedMessage. Any other case gets the generic yes/no delete
     * confirmation.
     */
    fun buildDialogParams(
        isGardaBooking: Boolean,
        bookings: List<BookingSummaryModel>
    ): DialogParams = when {
        // The conditions are checked left to right and stop at the first false one, so the market
        // resolvers are only read for Garda bookings.
        isGardaBooking
                && runtimeMarketResolver.accountType == AccountType.GIGYA
                && marketResolver.isNetherlandsGroup -> DialogParams(
            title = stringProvider.getString(R.string.booking_list_remove_garda_title),
            message = "",
            spannedMessage = buildGardaMessage(bookings),
            positiveButton = stringProvider.getString(R.string.booking_list_remove_garda_remove),
            negativeButton = stringProvider.getString(R.string.booking_list_remove_garda_dismiss),
        )
        else -> DialogParams(
            title = stringProvider.getString(R.string.account_delete_popup_title),
            message = stringProvider.getString(R.string.account_delete_popup_message),
            positiveButton = stringProvider.getString(android.R.string.yes),
            negativeButton = stringProvider.getString(android.R.string.no)
        )
    }

    /**
     * The message opens with the subtitle line. Each booking then adds a blank line, a bold header
     * of product name and destinations, and a reference line with its reservation code. With an
     * empty list, only the subtitle remains.
     */
    private fun buildGardaMessage(
        bookings: List<BookingSummaryModel>
    ): Spanned {
        val builder = SpannableStringBuilder()
        builder.appendLine(stringProvider.getString(R.string.booking_list_remove_garda_subtitle))
        for (booking in bookings) {
            builder.appendLine()
            val productName = resolveProductName(booking)
            val header = "$productName ${booking.destinations}"
            // The span starts before the header is appended and ends after it, so the bold style
            // covers the header and its line break. SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended
            // later at the span's end from turning bold.
            val boldStart = builder.length
            builder.appendLine(header)
            builder.setSpan(
                StyleSpan(Typeface.BOLD),
                boldStart,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val reference = "${stringProvider.getString(R.string.booking_list_reference)} ${booking.reservationCode}"
            builder.appendLine(reference)
        }
        return builder
    }

    /**
     * Uses the same fallback as BookingListMapperImpl: the package type's string if there is one,
     * otherwise the secondary package type.
     */
    private fun resolveProductName(bookingSummary: BookingSummaryModel): String? {
        return bookingSummary.packageType?.let { stringProvider.getString(it.id) }
            ?: bookingSummary.secondaryPackageType
    }

}
