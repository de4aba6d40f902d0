/*
 * Converts manage-booking and manage-payments network responses into UI models, filling in empty
 * values wherever the response leaves them out. `mapBooking` reduces the booking sections to one
 * paragraph, one list and one CTA. `mapPayments` builds an ordered row list from the price info,
 * with deposit rows first, then balance, then total and paid, then an optional price-breakdown
 * row. Each helper returns an empty list when its rows do not apply. All amounts go through
 * `formatAmount`, which uses the formatter with the currency symbol and position mapped once per
 * response.
 */
package com.valraren.tda.components.managepaymentsbooking.mappers

import androidx.annotation.StringRes
import app.system.CurrencyNumberFormatter
import app.util.date.DateHelper
import com.valraren.network.models.response.booking.manage.ManageBookingResponse
import com.valraren.network.models.response.booking.manage.ManagePaymentResponse
import com.valraren.network.models.response.booking.manage.common.ManageCta
import com.valraren.network.models.response.booking.manage.common.ManageCtaAction
import com.valraren.network.models.response.booking.manage.common.ManageCtaActionBody
import com.valraren.network.models.response.booking.manage.common.ManageCtaLayout
import com.valraren.network.models.response.booking.manage.common.ManageList
import com.valraren.network.models.response.booking.manage.common.ManageParagraph
import com.valraren.network.models.response.booking.manage.payments.Passenger
import com.valraren.network.models.response.booking.manage.payments.PriceInfo
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.PrimaryButtonViewModel
import com.valraren.tda.compkit.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.components.managepaymentsbooking.adapter.uimodel.ManageBookingUIModel
import com.valraren.tda.components.managepaymentsbooking.adapter.uimodel.ManagePaymentsUIModel
import com.valraren.tda.components.managepaymentsbooking.adapter.uimodel.PaymentItemUIModel
import com.valraren.tda.components.managepaymentsbooking.adapter.uimodel.SectionUIModel
import com.valraren.tda.components.managepaymentsbooking.pricebreakdown.uimodels.ManagePriceBreakdownBaseViewModel
import com.valraren.tda.components.managepaymentsbooking.pricebreakdown.uimodels.ManagePriceBreakdownDetail
import com.valraren.tda.components.managepaymentsbooking.pricebreakdown.uimodels.ManagePriceBreakdownSection
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.models.generic.Currency
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import java.util.Date

class ManageMapper(
    private val stringProvider: StringProvider,
    private val currencyUtils: CurrencyNumberFormatter,
    private val dateHelper: DateHelper,
    private val currencyMapper: CurrencyDtoMapper
) {
    /**
     * The header image, title and subtitle each become an empty string when the header or that
     * field is null.
     */
    fun mapBooking(response: ManageBookingResponse): ManageBookingUIModel {
        val imageUrl = response.header?.image.orEmpty()
        val title = response.header?.title.orEmpty()
        val subTitle = response.header?.subtitle.orEmpty()

        var text: ManageParagraph? = null
        var list: ManageList? = null
        var cta: ManageCta? = null
        // Each match overwrites the previous one, so when a section type repeats, the last one
        // wins. Sections of any other type are ignored. Null sections leave all three values null.
        response.sections?.forEach {
            if (it is ManageCta) cta = it
            if (it is ManageList) list = it
            if (it is ManageParagraph) text = it
        }

        // A missing paragraph or list yields an empty text, an empty type and an empty entries
        // list.
        val sectionUIModel = SectionUIModel(
            text?.text.orEmpty(),
            list?.type.orEmpty(),
            list?.entriesList.orEmpty()
        )

        return ManageBookingUIModel(
            headerImage = imageUrl,
            headerTitle = title,
            headerSubtitle = subTitle,
            sectionUIModel = sectionUIModel,
            cta = cta ?: ManageCta(
                layout = ManageCtaLayout(
                    type = "",
                    title = ""
                ),
                action = ManageCtaAction(
                    type = "",
                    target = "",
                    method = "",
                    body = ManageCtaActionBody(bookingNumber = "")
                )
            )
        )
    }

    fun mapPayments(response: ManagePaymentResponse): ManagePaymentsUIModel {
        val imageUrl = response.header?.image.orEmpty()
        val title = response.header?.title.orEmpty()
        val subTitle = response.header?.subtitle.orEmpty()

        val cta = response.cta

        val priceInfo = response.priceInfo
        // The currency is mapped once and shared by every helper, so all rows format with the same
        // symbol and position.
        val currency = currencyMapper.mapCurrency(response.currency)

        // The order of the `addAll` calls below is the order in which the row groups appear on
        // screen.
        val payments: MutableList<BaseViewModel> = arrayListOf()
        payments.addAll(
            depositItems(
                depositAmount = priceInfo.depositAmount,
                depositDueDate = priceInfo.depositDueDate,
                paidAmount = priceInfo.paidAmount,
                currency = currency
            )
        )

        payments.addAll(
            balanceItems(
                balanceAmount = priceInfo.remainingAmount,
                totalPaymentDueDate = priceInfo.totalPriceDueDate,
                currency = currency
            )
        )

        payments.addAll(
            totalItems(
                totalAmount = priceInfo.totalPrice,
                paidAmount = priceInfo.paidAmount,
                currency = currency
            )
        )

        payments.addAll(
            priceBreakdownItems(
                currency = currency,
                priceInfo = priceInfo,
                passengers = response.passengers
            )
        )

        return ManagePaymentsUIModel(
            headerImage = imageUrl,
            headerTitle = title,
            headerSubtitle = subTitle,
            paymentItemUIModels = payments,
            cta = PrimaryButtonViewModel(
                title = stringProvider.getString(R.string.manage_payment_cta),
                target = cta.target.orEmpty(),
                action = cta.method,
                body = cta.body
            )
        )
    }

    /**
     * Rows appear only while a deposit is still owed: the deposit amount in bold, the due date if
     * one is present, then a separator. For example, a deposit of 100 with 40 paid gives two or
     * three rows, while the same deposit with 100 paid gives none.
     */
    private fun depositItems(
        depositAmount: Long?,
        depositDueDate: Date?,
        paidAmount: Long?,
        currency: Currency
    ): ArrayList<BaseViewModel> {

        val list: ArrayList<BaseViewModel> = arrayListOf()
        val isDepositDue = isDepositDue(depositAmount, paidAmount)

        if (isDepositDue) {
            list.add(
                createPaymentItem(
                    titleRes = R.string.payments_deposit_amount,
                    value = formatAmount(depositAmount, currency),
                    isCTA = true
                )
            )
            depositDueDate?.let {
                list.add(
                    createPaymentItem(
                        titleRes = R.string.payments_deposit_due_date,
                        value =  dateHelper.formatTimestamp(it).orEmpty()
                    )
                )
            }
            list.add(SeparatorViewModel(20008))
        }

        return list
    }

    /**
     * Rows appear whenever the remaining amount is non-null, including zero. A remaining amount of
     * 0 shows the bold amount and a separator but no due date, because the date row needs an
     * amount above zero and a non-null date.
     */
    private fun balanceItems(
        balanceAmount: Long?,
        totalPaymentDueDate: Date?,
        currency: Currency
    ): ArrayList<BaseViewModel> {

        val list: ArrayList<BaseViewModel> = arrayListOf()

        if (balanceAmount != null) {

            list.add(
                createPaymentItem(
                    titleRes = R.string.payments_total_balance_left,
                    value = formatAmount(balanceAmount, currency),
                    isCTA = true
                )
            )

            if (balanceAmount > 0 && totalPaymentDueDate != null) {
                list.add(
                    createPaymentItem(
                        titleRes = R.string.payments_remaining_balance,
                        value = dateHelper.formatTimestamp(totalPaymentDueDate).orEmpty()
                    )
                )
            }

            list.add(SeparatorViewModel(20008))
        }

        return list
    }

    /**
     * The total and the paid amount are checked separately, so either row can appear without the
     * other. A paid amount of 0 still produces a row, which shows the zero-received string.
     */
    private fun totalItems(
        totalAmount: Long?,
        paidAmount: Long?,
        currency: Currency
    ): ArrayList<BaseViewModel> {

        val list: ArrayList<BaseViewModel> = arrayListOf()

        if (totalAmount != null) {

            list.add(
                createPaymentItem(
                    titleRes = R.string.payments_total_amount,
                    value = formatAmount(totalAmount, currency),
                    isCTA = true
                )
            )
        }

        if (paidAmount != null) {

            list.add(
                createPaymentItem(
                    titleRes = R.string.payments_already_payed,
                    value = formatPaidAmount(paidAmount, currency)
                )
            )
        }

        return list
    }

    /**
     * A null or empty price specification gives no rows at all, not even the separator. Otherwise
     * this returns a separator and a single row carrying a description and a link label. That row
     * holds the nested breakdown: the base price, the per-specification details, and the total
     * together with the payments received.
     */
    private fun priceBreakdownItems(
        currency: Currency,
        priceInfo: PriceInfo,
        passengers: List<Passenger>
    ): List<BaseViewModel> {

        val items: MutableList<BaseViewModel> = mutableListOf()
        val priceSpecification = priceInfo.priceSpecification

        if(priceSpecification.isNullOrEmpty()){
            return items
        }

        val priceBreakdown: MutableList<ManagePriceBreakdownBaseViewModel> = mutableListOf()

        priceBreakdown.add(
            element = ManagePriceBreakdownSection(
                priceName = stringProvider.getString(R.string.manage_payment_price_breakdown_base_price),
                priceValue = formatAmount(priceInfo.basePrice, currency)
            )
        )

        priceBreakdown.addAll(priceBreakdownSections(priceInfo, currency, passengers))

        priceBreakdown.add(
            element = ManagePriceBreakdownSection(
                priceName = stringProvider.getString(R.string.manage_payment_price_breakdown_total_price),
                priceValue = formatAmount(priceInfo.totalPrice, currency),
                subPriceName = stringProvider.getString(R.string.manage_payment_price_breakdown_payments_received),
                subPriceValue = formatAmount(priceInfo.paidAmount, currency)
            )
        )

        items.add(SeparatorViewModel(20008))
        items.add(
            PaymentItemUIModel(
                itemValue = stringProvider.getString(R.string.manage_payment_price_breakdown_description),
                ctaLabel = stringProvider.getString(R.string.manage_payment_price_breakdown_link),
                priceBreakdownItems = priceBreakdown
            )
        )

        return items
    }

    /**
     * Each specification becomes a header detail followed by one detail per person, and `flatten`
     * joins all specifications into one list in the order they arrive. The `modelType` values 1
     * and 2 are passed on unchanged.
     */
    private fun priceBreakdownSections(
        priceInfo: PriceInfo,
        currency: Currency,
        passengers: List<Passenger>
    ): List<ManagePriceBreakdownBaseViewModel> {

        val priceSpecification = priceInfo.priceSpecification.orEmpty()

        return priceSpecification.map { specification ->
            buildList {
                add(
                    element = ManagePriceBreakdownDetail(
                        headerName = specification.name,
                        headerValue = formatAmount(specification.totalPrice, currency),
                        modelType = 1
                    )
                )

                addAll(
                    specification.priceByPerson.orEmpty().mapNotNull { person ->
                        val passenger = passengers.firstOrNull { p -> p.passengerId == person.passengerId }
                        passenger?.let {
                            ManagePriceBreakdownDetail(
                                headerName = listOf(it.firstName, it.lastName).filterNot { p -> p.isNullOrBlank() }.joinToString(" "),
                                headerValue = formatAmount(person.price, currency),
                                modelType = 2
                            )
                        }
                    }
                )
            }
        }.flatten()
    }

    /**
     * `isCTA` only controls whether the value is shown in bold.
     */
    private fun createPaymentItem(
        @StringRes titleRes: Int = 0,
        value: String,
        isCTA: Boolean = false,
    ): PaymentItemUIModel =
        PaymentItemUIModel(
            itemTitle = stringProvider.getString(titleRes),
            itemValue = value,
            isItemValueBold = isCTA
        )

    /**
     * Both values must be present, the deposit must be above zero and the paid amount must be
     * below it. For example, a deposit of 500 with 200 paid gives true; with 500 paid, a deposit
     * of 0, or either value null, it gives false.
     */
    private fun isDepositDue(depositAmount: Long?, paidAmount: Long?): Boolean {
        return depositAmount != null && paidAmount != null && depositAmount > 0 && paidAmount < depositAmount
    }

    /**
     * The `Long` is converted to a `Float` before formatting, and a null amount is passed on as a
     * null price.
     */
    private fun formatAmount(amount: Long?, currency: Currency): String {
        return currencyUtils.format(
            price = amount?.toFloat(),
            currency = currency.symbol,
            position = currency.position
        )
    }

    /**
     * A null, zero or negative paid amount shows the zero-received string instead of a formatted
     * amount.
     */
    private fun formatPaidAmount(paidAmount: Long?, currency: Currency): String {
        return if (paidAmount != null && paidAmount > 0) {
            formatAmount(paidAmount, currency)
        } else {
            stringProvider.getString(R.string.payments_zero_received)
        }
    }
}
