/*
 * Turns a stored or fetched excursion order into the rows of its booking-details screen, and
 * converts the order between its network response form and its database entity. toEntity and
 * toResponse are a round trip sharing the currency mapper. toDetailsUiModel feeds the response
 * into createDetailSections, which calls the row builders in a fixed order; that order is the
 * order of the rows on screen. Most builders return null or an empty list when their input is
 * missing, and addIfNotNull or addAll then drops that row. Status strings are compared against the
 * names of the OrderStatus constants, so one status value decides the action row, the cancel
 * button and the exclamation image.
 */
package com.valraren.tda.components.excursionbooked.mapper

import androidx.annotation.StringRes
import androidx.core.util.Pair
import app.system.CurrencyNumberFormatter
import app.util.date.DateHelper
import com.valraren.network.models.response.excursions.order.ExcursionOrderResponse
import com.valraren.network.models.response.excursions.order.Pickup
import com.valraren.network.models.response.excursions.order.Ticket
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.addIfNotNull
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.compkit.ui.viewmodels.CategoriesUiModel
import com.valraren.tda.compkit.ui.viewmodels.HeaderTitleUiModel
import com.valraren.tda.compkit.ui.viewmodels.InfoBannerUiModel
import com.valraren.tda.compkit.ui.viewmodels.LocationUiModel
import com.valraren.tda.compkit.ui.viewmodels.PrimaryButtonViewModel
import com.valraren.tda.compkit.ui.viewmodels.SectionTitleUiModel
import com.valraren.tda.compkit.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.compkit.ui.viewmodels.SwitchAddBookingFooterUiModel
import com.valraren.tda.compkit.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.components.excursionbooked.uimodels.ExcursionBookedContactTypeUiModel
import com.valraren.tda.components.excursionbooked.uimodels.ExcursionBookedContactValueUiModel
import com.valraren.tda.components.excursionbooked.uimodels.ExcursionBookedDescriptionDetailUiModel
import com.valraren.tda.components.excursionbooked.uimodels.ExcursionBookedDetailTextWithIconUiModel
import com.valraren.tda.components.excursionbooked.uimodels.ExcursionBookedDetailsUiModel
import com.valraren.tda.components.excursionbooked.uimodels.ExcursionBookedFeaturesUiModel
import com.valraren.tda.components.excursionbooked.uimodels.ExcursionBookedPriceDetailUiModel
import com.valraren.tda.components.excursionbooked.uimodels.ExcursionBookedQuestionsUiModel
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.utils.IconUtils
import com.valraren.tda.data.models.generic.Currency
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import com.valraren.tda.data.storage.provider.tables.excursions.order.ExcursionOrderEntity
import com.valraren.utils.date.TuiDateFormat
import java.util.Date

class ExcursionBookedMapper(
    private val dateUtils: DateHelper,
    private val stringProvider: StringProvider,
    private val currencyUtils: CurrencyNumberFormatter,
    private val currencyMapper: CurrencyDtoMapper
) {

    /**
     * Keeps the order, activity and pickup objects as they are and converts the currency to the
     * stored model. The order items are flattened with joinToString's default ", " separator and
     * each item's toString.
     */
    fun toEntity(
        orderUuid: String,
        excursionId: String,
        response: ExcursionOrderResponse
    ): ExcursionOrderEntity {
        return ExcursionOrderEntity(
            orderUuid,
            excursionId,
            currencyMapper.mapCurrency(response.currency),
            response.order,
            response.activity,
            response.pickup,
            response.order.orderItems.joinToString()
        )
    }

    /**
     * Rebuilds the response from the entity's currency, order, activity and pickup only, so the
     * joined order-item string written by toEntity is not read back here.
     */
    fun toResponse(entity: ExcursionOrderEntity): ExcursionOrderResponse {
        return ExcursionOrderResponse(
            currency = currencyMapper.mapCurrencyToApi(entity.currency),
            order = entity.order,
            activity = entity.activity,
            pickup = entity.pickup
        )
    }

    /**
     * The exclamation image is shown only when the order status equals the KO constant's name;
     * every other status, including null, hides it.
     */
    fun toDetailsUiModel(
        excursionOrderResponse: ExcursionOrderResponse
    ): ExcursionBookedDetailsUiModel {
        with(excursionOrderResponse) {
            return ExcursionBookedDetailsUiModel(
                headerTitle = activity.title,
                carouselImages = createCarouselImages(
                    activity.image
                ),
                sectionItems = createDetailSections(this),
                showExclamationImage = isKoStatus(order.status)
            )
        }
    }

    /**
     * Both checks must pass. A null status counts as cancellable because isCancellableStatus falls
     * to its else branch, so isCancellable = true with status null still yields the button.
     */
    private fun createCancelButton(
        isCancellable: Boolean,
        status: String?
    ): TertiaryButtonViewModel? {
        return if (isCancellable && isCancellableStatus(status)) {
            TertiaryButtonViewModel(
                stringProvider.getString(
                    R.string.excursions_booking_details_cancel_booking
                )
            )
        } else {
            null
        }
    }

    /**
     * Returns an empty list for null or empty values, so no title row appears without entries.
     * Otherwise the title row comes first, followed by one value row per entry, all tagged with
     * the same actionType; two e-mails therefore give three rows.
     */
    private fun createContactItems(
        actionType: Int,
        title: String,
        values: List<String>?
    ): List<BaseViewModel> {
        return arrayListOf<BaseViewModel>().apply {
            if (!values.isNullOrEmpty()) {
                add(
                    ExcursionBookedContactTypeUiModel(actionType, title)
                )
                addAll(
                    values.map { value ->
                        ExcursionBookedContactValueUiModel(actionType, value)
                    }
                )
            }
        }
    }

    /**
     * OK gives a download-ticket button and PENDING gives a confirmation banner with refund text.
     * Null, KO, REFUNDED and any other status give null, so createDetailSections adds no action
     * row.
     */
    private fun createStatusAction(status: String?): BaseViewModel? {
        return when (status) {
            OrderStatus.OK.name ->
                PrimaryButtonViewModel(
                    stringProvider.getString(
                        R.string.excursions_booking_details_download_ticket
                    )
                )

            OrderStatus.PENDING.name -> InfoBannerUiModel(
                    title = stringProvider.getString(
                        R.string.excursions_booking_details_confirmation_title
                    ),
                    subTitle = stringProvider.getString(
                        R.string.excursions_booking_details_confirmation_subtitle
                    ),
                    confirmationRefund = stringProvider.getString(
                        R.string.excursions_booking_details_confirmation_refund
                    )
                )

            else -> null
        }
    }

    /**
     * The first component of the Pair is the placeholder with its brackets escaped, and the second
     * is the reservation code put in its place.
     */
    fun createSupportEmailSubject(excursionOrderResponse: ExcursionOrderResponse): String {
        return stringProvider.getStringWithPairs(
            R.string.excursions_booking_support_email_subject,
            Pair("\\[excursion booking ref\\]", excursionOrderResponse.order.reservationCode)
        )
    }

    private fun createEmailItems(emails: List<String>?): List<BaseViewModel> {
        return createContactItems(
            // contact type of the e-mail entries
            0,
            stringProvider.getString(R.string.excursions_booking_email_title),
            emails
        )
    }

    /**
     * An empty list yields null so the categories row is left out; a non-empty list is passed
     * through unchanged.
     */
    fun createCategoriesModel(categories: List<String>): CategoriesUiModel? {
        return if (categories.isNotEmpty()) {
            CategoriesUiModel(categories, true, true)
        } else {
            null
        }
    }

    /**
     * Always returns a row: if formatting yields null, the text becomes empty instead of the row
     * being dropped.
     */
    fun createActivityDateDetail(activityDatetime: Date?): ExcursionBookedDetailTextWithIconUiModel {
        return ExcursionBookedDetailTextWithIconUiModel(
            icon = IconUtils.getDrawableResource("calendar"),
            text = dateUtils.formatDate(
                activityDatetime,
                TuiDateFormat.FORMAT_TUI_DATE_WITH_DAY_OF_WEEK
            ).orEmpty()
        )
    }

    /**
     * A null or empty description yields null, which lets createDetailItems skip detail rows with
     * no content.
     */
    private fun createDescriptionDetail(
        @StringRes title: Int,
        description: String?
    ): ExcursionBookedDescriptionDetailUiModel? {
        return if (!description.isNullOrEmpty()) {
            ExcursionBookedDescriptionDetailUiModel(
                title = stringProvider.getString(title),
                description = description
            )
        } else {
            null
        }
    }

    private fun createFeaturesModel(features: List<String>?): ExcursionBookedFeaturesUiModel? {
        return if (!features.isNullOrEmpty()) {
            ExcursionBookedFeaturesUiModel(
                features = features
            )
        } else {
            null
        }
    }

    /**
     * The section title is always added, so the result has at least one item even when every
     * detail is missing. The rows after it keep the order features, reference, option, guide
     * language, e-mail.
     */
    fun createDetailItems(
        bookingReference: String?,
        options: List<String>?,
        email: String?,
        tourLanguage: String?,
        features: List<String>?
    ): List<BaseViewModel> {
        return arrayListOf<BaseViewModel>().apply {
            add(
                SectionTitleUiModel(
                    stringProvider.getString(R.string.excursions_booking_details_full_details_title)
                )
            )
            addIfNotNull(createFeaturesModel(features))
            addIfNotNull(
                createDescriptionDetail(
                    R.string.excursions_booking_details_booking_reference_title,
                    bookingReference
                )
            )
            // Only the first selected option is shown. For options ["A", "B"] the row reads "A"; a
            // null or empty list gives null from firstOrNull, and the row is omitted.
            addIfNotNull(
                createDescriptionDetail(
                    R.string.excursions_booking_details_selected_options_title,
                    options?.firstOrNull()
                )
            )
            addIfNotNull(
                createDescriptionDetail(
                    R.string.excursions_booking_details_guide_title,
                    tourLanguage
                )
            )
            addIfNotNull(
                createDescriptionDetail(
                    R.string.excursions_booking_details_email_address_title,
                    email
                )
            )
        }
    }

    /**
     * The pickup's name is passed as the hotel name, and its place fills the pickup-name
     * placeholder. The pickup time is formatted as a simple time, with a null result becoming
     * empty.
     */
    fun createPickupDetail(pickup: Pickup?): ExcursionBookedDetailTextWithIconUiModel? {
        return pickup?.let {
            ExcursionBookedDetailTextWithIconUiModel(
                icon = IconUtils.getDrawableResource("transfer"),
                text = createPickupSummary(
                    it.name,
                    Pair("\\[pickup_name\\]", it.place),
                    Pair(
                        "\\[time\\]",
                        dateUtils.formatDate(
                            it.dateTime,
                            TuiDateFormat.FORMAT_SIMPLE_TIME
                        ).orEmpty()
                    )
                )
            )
        }
    }

    /**
     * The price is converted to Float before formatting, and the currency's symbol and position
     * are passed to the formatter.
     */
    fun createPriceDetail(
        @StringRes title: Int,
        price: Double,
        currencyData: Currency
    ): ExcursionBookedPriceDetailUiModel {
        return ExcursionBookedPriceDetailUiModel(
            title = stringProvider.getString(title),
            price = currencyUtils.format(
                price.toFloat(),
                currencyData.symbol,
                currencyData.position
            )
        )
    }

    /**
     * The clock row appears only when there is no pickup; with a pickup, createPickupDetail
     * already puts the time into its summary, so the time is not shown twice.
     */
    fun createTimeDetail(
        activityDatetime: Date?,
        pickup: Pickup?
    ): ExcursionBookedDetailTextWithIconUiModel? {
        return if (pickup == null) {
            ExcursionBookedDetailTextWithIconUiModel(
                icon = IconUtils.getDrawableResource("clock"),
                text = dateUtils.formatDate(
                    activityDatetime,
                    TuiDateFormat.FORMAT_SIMPLE_TIME
                ).orEmpty()
            )
        } else {
            null
        }
    }

    /**
     * No tickets means no row; otherwise the row text comes from createTicketsSummary.
     */
    fun createTicketsDetail(tickets: List<Ticket>): ExcursionBookedDetailTextWithIconUiModel? {
        return if (tickets.isNotEmpty()) {
            ExcursionBookedDetailTextWithIconUiModel(
                icon = IconUtils.getDrawableResource("account"),
                text = createTicketsSummary(tickets)
            )
        } else {
            null
        }
    }

    /**
     * A null title becomes an empty string, so the header row is always present.
     */
    fun toHeaderTitle(title: String?): HeaderTitleUiModel {
        return HeaderTitleUiModel(title.orEmpty())
    }

    fun toLocation(location: String?): LocationUiModel {
        return LocationUiModel(location.orEmpty())
    }

    /**
     * A null phone gives no rows. Any non-null string, even an empty one, becomes a one-element
     * list, which produces the title row and one value row.
     */
    fun createPhoneItems(phone: String?): List<BaseViewModel> {
        return createContactItems(
            // contact type of the phone entries
            1,
            stringProvider.getString(R.string.excursions_booking_phone_title),
            phone?.let { listOf(it) }
        )
    }

    private fun createQuestionsModel(): ExcursionBookedQuestionsUiModel {
        return ExcursionBookedQuestionsUiModel(
            title = stringProvider.getString(
                R.string.excursions_booking_questions_title
            ),
            description = stringProvider.getString(
                R.string.excursions_booking_questions_description
            )
        )
    }

    /**
     * Always returns exactly one carousel item, even when image is null.
     */
    private fun createCarouselImages(
        image: String?
    ): List<CarouselImageViewModel> {
        return listOf(
            CarouselImageViewModel(
                imageUrl = image
            )
        )
    }

    /**
     * The rows built here appear in this order. The pickup-based time, ticket, pickup,
     * status-action, categories, feature and description rows may be missing; header, location,
     * date, section title, price, both separators, questions and footer are always present.
     */
    private fun createDetailSections(
        excursionOrderResponse: ExcursionOrderResponse
    ): List<BaseViewModel> {
        return arrayListOf<BaseViewModel>().apply {
            add(toHeaderTitle(excursionOrderResponse.activity.title))
            add(
                toLocation(
                    excursionOrderResponse.activity.location
                )
            )
            addIfNotNull(
                createCategoriesModel(
                    excursionOrderResponse.activity.category
                )
            )
            add(
                createActivityDateDetail(
                    excursionOrderResponse.activity.activityDateTime
                )
            )
            addIfNotNull(
                createTimeDetail(
                    excursionOrderResponse.activity.activityDateTime,
                    excursionOrderResponse.pickup
                )
            )
            addIfNotNull(
                createTicketsDetail(
                    excursionOrderResponse.activity.tickets
                )
            )
            addIfNotNull(
                createPickupDetail(
                    excursionOrderResponse.pickup
                )
            )
            addIfNotNull(
                createStatusAction(
                    excursionOrderResponse.order.status
                )
            )
            add(SeparatorViewModel(20008))
            // The currency is mapped again here rather than taken from an entity, because this
            // path works only on the response.
            addAll(
                createDetailItems(
                    excursionOrderResponse.order.reservationCode,
                    excursionOrderResponse.activity.selectedOptions,
                    excursionOrderResponse.order.customer.email,
                    excursionOrderResponse.activity.language,
                    excursionOrderResponse.activity.features
                )
            )
            add(
                createPriceDetail(
                    R.string.excursions_booking_details_total_paid_title,
                    excursionOrderResponse.order.price,
                    currencyMapper.mapCurrency(excursionOrderResponse.currency)
                )
            )
            add(SeparatorViewModel(20008))
            // The phone and e-mail rows follow the questions block, so each contact title sits
            // directly under it.
            add(createQuestionsModel())
            addAll(createPhoneItems(excursionOrderResponse.activity.support.phoneNumber))
            addAll(
                createEmailItems(
                    excursionOrderResponse.activity.support.email
                )
            )
            // The cancel button comes just before the footer and appears only for cancellable
            // orders whose status is not PENDING, REFUNDED or KO.
            addIfNotNull(
                createCancelButton(
                    excursionOrderResponse.order.isCancelable,
                    excursionOrderResponse.order.status
                )
            )
            add(
                SwitchAddBookingFooterUiModel(
                    title = stringProvider.getString(
                        R.string.excursions_booking_details_add_booking_title
                    ),
                    subtitle = stringProvider.getString(
                        R.string.excursions_booking_details_add_booking_subtitle
                    ),
                    ctaTitle = stringProvider.getString(
                        R.string.excursions_booking_details_add_booking_cta
                    )
                )
            )
        }
    }

    /**
     * Chooses between two templates. Without a hotel name, only the time and the location
     * placeholders are filled; with one, the hotel-name placeholder is added between them. The
     * time pair is always passed first.
     */
    private fun createPickupSummary(
        hotelName: String?,
        pickUpLocation: Pair<String, String>,
        time: Pair<String, String>
    ): String {
        return if (hotelName.isNullOrEmpty()) {
            stringProvider.getStringWithArgList(
                R.string.excursions_pickup_summary_single,
                listOf(time, pickUpLocation)
            )
        } else {
            stringProvider.getStringWithArgList(
                R.string.excursions_pickup_summary,
                listOf(
                    time,
                    Pair("\\[hotel_name\\]", hotelName),
                    pickUpLocation
                )
            )
        }
    }

    /**
     * Each ticket is formatted from its quantity and type, and the results are joined with the
     * localized comma separator. Two tickets give two formatted pieces with one separator between
     * them; a single ticket gives no separator.
     */
    private fun createTicketsSummary(tickets: List<Ticket>): String {
        return tickets.joinToString(
            separator = stringProvider.getString(R.string.single_comma_with_space)
        ) { ticket ->
            stringProvider.getLocalizedString(
                R.string.excursion_ticket_description_format,
                ticket.quantity,
                ticket.type
            )
        }
    }

    private fun isKoStatus(status: String?) = status == OrderStatus.KO.name

    /**
     * Only PENDING, REFUNDED and KO block cancelling; OK, null and any unrecognized status return
     * true.
     */
    private fun isCancellableStatus(status: String?): Boolean {
        return when (status) {
            OrderStatus.PENDING.name -> false
            OrderStatus.REFUNDED.name -> false
            OrderStatus.KO.name -> false
            else -> true
        }
    }
}
