/*
 * Turns an excursion order response into the items of the cancel-booking screen: a header, a block
 * of refund-policy lines and a cancel button, always in that order. Both the header subtitle and
 * the policy block depend on whether the order has any refund policies. The block sorts policies
 * by their until date and fills string templates with bold, localized dates and formatted amounts,
 * then runs each line through the HTML formatter. Amounts use the mapped order currency, and an
 * unrecognized refund type is reported to Crashlytics while its line still renders with a generic
 * error text.
 */
package com.valraren.tda.components.excursionbooked.cancel.mapper

import androidx.core.util.Pair
import app.system.CurrencyNumberFormatter
import app.util.date.DateHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valraren.network.models.response.excursions.order.ExcursionOrderResponse
import com.valraren.network.models.response.excursions.order.RefundPolicy
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.spans.ParcelableSpannableString
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.PrimaryButtonViewModel
import com.valraren.tda.components.excursionbooked.cancel.uimodels.ExcursionBookedCancelHeaderUiModel
import com.valraren.tda.components.excursionbooked.cancel.uimodels.ExcursionBookedCancelPoliciesUiModel
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.utils.fonts.HtmlFormatter
import com.valraren.tda.data.models.generic.Currency
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import com.valraren.utils.date.TuiDateFormat
import java.util.Date

class ExcursionBookedCancelMapper(
    private val dateUtils: DateHelper,
    private val stringProvider: StringProvider,
    private val htmlFormatter: HtmlFormatter,
    private val currencyUtils: CurrencyNumberFormatter,
    private val currencyMapper: CurrencyDtoMapper,
    private val crashlytics: FirebaseCrashlytics
) {
    /**
     * Null and empty policy lists are treated alike: the header takes the no-refund subtitle and
     * the policy block holds the single no-refund message, so the list still has three items.
     */
    fun buildViewModels(excursionOrderResponse: ExcursionOrderResponse): List<BaseViewModel> {
        return buildList<BaseViewModel> {
            add(
                createHeaderUiModel(
                    refundPoliciesAvailable = !excursionOrderResponse.order.refundPolicies.isNullOrEmpty()
                )
            )
            add(
                buildRefundPoliciesUiModel(
                    currency = currencyMapper.mapCurrency(excursionOrderResponse.currency),
                    refundPolicies = excursionOrderResponse.order.refundPolicies.orEmpty()
                )
            )
            add(createCancelButtonViewModel())
        }
    }

    fun createCancelButtonViewModel() =
        PrimaryButtonViewModel(
            stringProvider.getString(R.string.excursions_booking_details_cancel_booking)
        )

    fun createHeaderUiModel(refundPoliciesAvailable: Boolean) =
        ExcursionBookedCancelHeaderUiModel(
            title = stringProvider.getString(R.string.excursions_booking_details_cancel_booking_title),
            description = stringProvider.getString(
                if (refundPoliciesAvailable) {
                    R.string.excursions_booking_details_cancel_booking_subtitle
                } else {
                    R.string.excursions_booking_details_cancel_no_refund_subtitle
                }
            )
        )

    /**
     * Example: an ABSOLUTE policy until 1 March and a PERCENTAGE 50 policy until 10 March give
     * three lines. The first is the until-date text for 1 March, because it is absolute at index
     * 0. The second is the range text from 1 March to 10 March with amount "50%". The third is the
     * closing message dated 10 March.
     */
    fun buildRefundPoliciesUiModel(currency: Currency, refundPolicies: List<RefundPolicy>): ExcursionBookedCancelPoliciesUiModel {
        val spannedPolicies = buildList<ParcelableSpannableString> {
            if (refundPolicies.isEmpty()) {
                add(
                    htmlFormatter.toParcelableLegacy(
                        stringProvider.getString(R.string.excursions_booking_details_cancel_no_refund_text)
                    )
                )
            } else {
                // Sorting first matters because the previous-policy lookup and last() both rely on
                // date order, not on the order the backend sent.
                val sortedPolicies = refundPolicies.sortedBy { it.untilDate }
                // index.dec() picks the previous policy in date order; at index 0 getOrNull yields
                // null, so a first policy that is neither absolute nor a 100 percent refund passes
                // formatDate(null) as its start date.
                sortedPolicies.forEachIndexed { index, policy ->
                    if (isFullPercentagePolicy(policy.type, policy.value) || isAbsoluteFirstPolicy(policy.type, index)) {
                        // Full percentage refunds and the first absolute refund only show their until date
                        add(
                            htmlFormatter.toParcelableLegacy(
                                stringProvider.getStringWithPairs(
                                    stringId = R.string.excursions_booking_details_cancel_text_100,
                                    Pair("\\[date\\]", formatDate(date = policy.untilDate))
                                )
                            )
                        )
                    } else {
                        // Shows the range from the previous policy's date to this one's, with the refund amount
                        add(
                            htmlFormatter.toParcelableLegacy(
                                stringProvider.getStringWithPairs(
                                    stringId = R.string.excursions_booking_details_cancel_text_2,
                                    Pair("\\[from_date\\]", formatDate(date = sortedPolicies.getOrNull(index.dec())?.untilDate)),
                                    Pair("\\[until_date\\]", formatDate(date = policy.untilDate)),
                                    Pair("\\[amount\\]", formatRefundAmount(policy, currency))
                                )
                            )
                        )
                    }
                }

                // Add last info message
                add(
                    htmlFormatter.toParcelableLegacy(
                        stringProvider.getStringWithPairs(
                            stringId = R.string.excursions_booking_details_cancel_no_reimbursed,
                            Pair("\\[date\\]", formatDate(date = sortedPolicies.last().untilDate))
                        )
                    )
                )
            }
        }

        return ExcursionBookedCancelPoliciesUiModel(
            features = spannedPolicies
        )
    }

    /**
     * Formats with the weekday date format and inserts the result into a template that bolds its
     * first argument; a null result from dateUtils becomes an empty string first.
     */
    fun formatDate(date: Date?) = stringProvider.getLocalizedString(
        R.string.one_string_bold_first,
        dateUtils.formatDate(date, TuiDateFormat.FORMAT_TUI_DATE_WITH_DAY_OF_WEEK).orEmpty()
    )

    /**
     * Percentages print the raw integer with a percent sign, so 25 becomes "25%"; absolute values
     * go through the currency formatter with the currency's symbol and position.
     */
    fun formatRefundAmount(refundPolicy: RefundPolicy, currency: Currency): String {
        return when (RefundType.fromTypeName(refundPolicy.type)) {
            RefundType.PERCENTAGE -> "${refundPolicy.value}%"
            RefundType.ABSOLUTE -> currencyUtils.format(
                refundPolicy.value.toFloat(),
                currency.symbol,
                currency.position
            )
            else -> {
                // The unknown type is recorded, not thrown, so the screen still builds and the
                // line shows the generic error string in place of an amount.
                crashlytics.recordException(
                    IllegalArgumentException(
                        "Unexpected refund type received from backend: ${refundPolicy.type}"
                    )
                )

                stringProvider.getString(R.string.core_error)
            }
        }
    }

    /**
     * Both helpers compare the raw type string with the enum name, so matching is exact and
     * case-sensitive, as in RefundType.fromTypeName.
     */
    fun isAbsoluteFirstPolicy(type: String, index: Int) = type == RefundType.ABSOLUTE.name && index == 0

    /**
     * Only a value of exactly 100 counts; 99 falls through to the range text with "99%".
     */
    fun isFullPercentagePolicy(type: String, value: Int) = type == RefundType.PERCENTAGE.name && value == 100
}
