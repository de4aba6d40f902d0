/*
 * Turns the priced sections and package details of a holiday configuration into the list, bottom
 * bar and deposit models of a summary screen. createSummaryUiModel is the only entry point. It
 * builds the list in a fixed order: package rows, main price rows with an optional promo-code
 * link, the detail breakdown, then legal info. The bottom bar and the minimum deposit are built
 * separately. Every lookup finds a section by key, then a subsection by key, then takes the first
 * price breakdown, so a missing key just drops that part. All amounts pass through formatPrice.
 */
package com.valraren.tda.components.holidayconfiguration.summary.mapper

import androidx.annotation.StyleRes

import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.components.holidayconfiguration.helpers.HolidayCardStatusHandler
import com.valraren.tda.components.holidayconfiguration.models.PackageInfo
import com.valraren.tda.components.holidayconfiguration.models.Price
import com.valraren.tda.components.holidayconfiguration.models.PriceType
import com.valraren.tda.components.holidayconfiguration.models.Section
import com.valraren.tda.components.holidayconfiguration.summary.uimodels.HolidayConfigSummaryBottomContentUiModel
import com.valraren.tda.components.holidayconfiguration.summary.uimodels.HolidayConfigSummaryUiModel
import com.valraren.tda.components.holidayconfiguration.summary.uimodels.PricingDetailItemUiModel
import com.valraren.tda.components.holidayconfiguration.summary.uimodels.PricingDetailLinkUiModel
import com.valraren.tda.components.holidayconfiguration.summary.uimodels.SummaryCollapsibleContentUIModel
import com.valraren.tda.components.holidayconfiguration.summary.uimodels.SummaryCollapsibleItemUIModel
import com.valraren.tda.components.holidayconfiguration.summary.uimodels.SummaryCollapsibleLegalInfoUIModel
import com.valraren.tda.components.holidayconfiguration.uimodels.MinimumDepositUIModel
import com.valraren.tda.components.holidaydetails.uimodels.pricebreakdown.PriceBreakdownHeaderUiModel
import com.valraren.tda.components.holidaydetails.uimodels.pricebreakdown.PriceBreakdownTextWithIconUiModel
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.models.generic.Currency
import com.valraren.tda.data.models.generic.RichCallToAction

/**
 * The promo flags are fixed per instance and only affect the pricing rows. If both are true and a
 * promo-code price exists, the Remove link wins and no Add link is shown.
 */
class HolidayConfigSummaryMapper(
    private val holidayCardStatusHandler: HolidayCardStatusHandler,
    private val stringProvider: StringProvider,
    private val isAddPromoCodeActive: Boolean = false,
    private val isRemovePromoCodeActive: Boolean = false
) {

    fun createSummaryUiModel(
        sections: List<Section>,
        packageInfo: PackageInfo,
        currency: Currency,
        cta: RichCallToAction? = null,
        showDeposit: Boolean? = null
    ): HolidayConfigSummaryUiModel {
        val items = buildList {
            addAll(buildPackageInfoItems(packageInfo))
            addAll(buildPricingDetails(sections, currency))
            buildPriceBreakdownContent(sections, currency)?.let { add(it) }
            buildLegalInfo(sections)?.let { add(it) }
        }
        return HolidayConfigSummaryUiModel(
            list = items,
            bottomContentUiModel = buildBottomContent(sections, cta, currency, showDeposit),
            minimumDepositUIModel = buildMinimumDeposit(sections, currency)
        )
    }

    private fun buildPackageInfoItems(packageInfo: PackageInfo): List<BaseViewModel> {
        // When children text is present the label has two lines. For example, adult "2 adults" and
        // children "1 child" give "2 adults", a line separator, then "1 child".
        val adultLabel =
            if (!packageInfo.children.isNullOrBlank()) {
                "${packageInfo.adult}${System.lineSeparator()}${packageInfo.children}"
            } else {
                packageInfo.adult
            }

        // Header, duration, travellers and separator rows are always added. Room and flight rows
        // appear only for non-empty lists, with one list entry per line.
        return buildList {
            add(
                PriceBreakdownHeaderUiModel(
                    name = packageInfo.name,
                    location = packageInfo.location,
                    boardBasis = packageInfo.board.orEmpty()
                )
            )
            if (!packageInfo.rooms.isNullOrEmpty()) {
                add(
                    PriceBreakdownTextWithIconUiModel(
                        iconId = R.drawable.ic_bedroom,
                        text = packageInfo.rooms.joinToString(separator = System.lineSeparator())
                    )
                )
            }
            if (!packageInfo.departureFlights.isNullOrEmpty()) {
                add(
                    PriceBreakdownTextWithIconUiModel(
                        iconId = R.drawable.ic_plane,
                        text = packageInfo.departureFlights.joinToString(separator = System.lineSeparator())
                    )
                )
            }
            if (!packageInfo.comeBackFlights.isNullOrEmpty()) {
                add(
                    PriceBreakdownTextWithIconUiModel(
                        iconId = R.drawable.ic_plane_return,
                        text = packageInfo.comeBackFlights.joinToString(separator = System.lineSeparator())
                    )
                )
            }
            add(PriceBreakdownTextWithIconUiModel(R.drawable.ic_calender, packageInfo.duration))
            add(PriceBreakdownTextWithIconUiModel(R.drawable.ic_account, adultLabel))
            add(SeparatorViewModel(20007))
        }
    }

    private fun buildPricingDetails(sections: List<Section>, currency: Currency): List<BaseViewModel> {
        val prices = getMainPrices(sections)
        // Each main price becomes one row in API order, styled by its type: TOTAL is bold and
        // PROMO_CODE uses the discount style.
        val items = prices.map { price ->
            PricingDetailItemUiModel(
                text = price.priceText,
                valueWithCurrency = formatPrice(price.price, currency),
                style = getPriceStyle(price.type),
                priceType = price.type
            )
        }.toMutableList<BaseViewModel>()
        // With no main prices the result is empty, so neither a promo link nor the closing
        // separator appears.
        if (items.isNotEmpty()) {
            val detailItems = items.filterIsInstance<PricingDetailItemUiModel>()
            // This index is also valid in items, because items holds only PricingDetailItemUiModel
            // rows at this point. A promo row at index 2 puts the Remove link at index 3.
            val promoCodeIndex = detailItems.indexOfFirst { it.priceType == PriceType.PROMO_CODE }
            if (isRemovePromoCodeActive && promoCodeIndex != -1) {
                items.add(
                    index = promoCodeIndex + 1,
                    element = PricingDetailLinkUiModel(
                        text = "Remove",
                        actionType = PricingDetailLinkUiModel.ActionType.REMOVE
                    )
                )
            } else if (isAddPromoCodeActive) {
                items.add(
                    PricingDetailLinkUiModel(
                        text = stringProvider.getString(R.string.holidays_summary_discount_code),
                        actionType = PricingDetailLinkUiModel.ActionType.ADD
                    )
                )
            }
            items.add(SeparatorViewModel(20007))
            return items
        }
        return items
    }

    private fun buildPriceBreakdownContent(
        sections: List<Section>,
        currency: Currency
    ): BaseViewModel? {
        val items = mutableListOf<BaseViewModel>()
        // Only the first detail subsection of the first priceBreakdown section is read, and only
        // its first breakdown.
        val subsection = sections
            .firstOrNull { it.key == SECTION_PRICE_BREAKDOWN }
            ?.subsections
            ?.firstOrNull { it.key == SUBSECTION_DETAIL }
        val priceBreakDown = subsection?.priceBreakDown?.firstOrNull()

        // Each price adds its row, a separator, then one row per sub-price. Two prices with one
        // sub-price each give six items.
        priceBreakDown?.prices?.forEach { price ->
            items.add(
                SummaryCollapsibleItemUIModel(
                    title = price.priceText,
                    description = formatPrice(price.price, currency)
                )
            )
            items.add(
                SeparatorViewModel(20005)
            )
            price.subPrice?.forEach { subPrice ->
                items.add(
                    SummaryCollapsibleItemUIModel(
                        title = subPrice.priceText,
                        description = formatPrice(subPrice.price, currency),
                        itemType = 20
                    )
                )
            }
        }

        // The block exists whenever the detail subsection exists, even with an empty items list,
        // and it starts expanded.
        return subsection?.let {
            SummaryCollapsibleContentUIModel(
                title = it.title,
                items = items,
                isCollapsed = false
            )
        }
    }

    private fun buildLegalInfo(sections: List<Section>): SummaryCollapsibleLegalInfoUIModel? {
        val subsection = sections
            .firstOrNull { it.key == SECTION_PRICE_BREAKDOWN }
            ?.subsections
            ?.firstOrNull { it.key == SUBSECTION_INFO }
        val info = subsection?.priceBreakDownInfo ?: return null
        // Missing text, link text or URL become empty strings. Images without a URL are dropped,
        // and each kept image becomes a pair of image URL and link, with an empty link when none
        // is given.
        return SummaryCollapsibleLegalInfoUIModel(
            description = info.text.orEmpty(),
            termsTitle = info.link?.text.orEmpty(),
            termsUrl = info.link?.link.orEmpty(),
            images = info.legalImages.orEmpty()
                .filter { !it.imageUrl.isNullOrBlank() }
                .map { image ->
                    (image.imageUrl.orEmpty() to image.link.orEmpty())
                }
        )
    }

    private fun buildBottomContent(
        sections: List<Section>,
        cta: RichCallToAction?,
        currency: Currency,
        showDeposit: Boolean?
    ): HolidayConfigSummaryBottomContentUiModel {
        val mainPrices = getMainPrices(sections)
        // A missing TOTAL or PER_PERSON price falls back to 0.0, so the bottom bar shows a
        // formatted zero rather than nothing. These are the only calls that pass a price type to
        // formatPrice.
        val totalPrice = mainPrices.firstOrNull { it.type == PriceType.TOTAL }?.price ?: 0.0
        val perPersonPrice = mainPrices.firstOrNull { it.type == PriceType.PER_PERSON }?.price ?: 0.0
        return HolidayConfigSummaryBottomContentUiModel(
            richCallToAction = cta,
            totalPriceFormatted = formatPrice(totalPrice, currency, PriceType.TOTAL),
            pricePerPersonFormatted = formatPrice(perPersonPrice, currency, PriceType.PER_PERSON),
            showDeposit = showDeposit
        )
    }

    private fun buildMinimumDeposit(sections: List<Section>, currency: Currency): MinimumDepositUIModel? {
        // Any missing step in this chain returns null, so no deposit model is built. Only the
        // first price of the first breakdown is used.
        val depositPrice = sections
            .firstOrNull { it.key == SECTION_PRICE_BREAKDOWN_BOTTOM }
            ?.subsections
            ?.firstOrNull { it.key == SUBSECTION_PRICE_BREAKDOWN_BOTTOM_DEPOSIT }
            ?.priceBreakDown
            ?.firstOrNull()
            ?.prices
            ?.firstOrNull()
            ?: return null
        return MinimumDepositUIModel(
            minimumDepositTitle = depositPrice.priceText,
            minimumDepositValue = formatPrice(depositPrice.price, currency)
        )
    }

    /**
     * Shared by the price rows and the bottom bar, so both read the same prices. Returns an empty
     * list when any level is missing.
     */
    private fun getMainPrices(sections: List<Section>): List<Price> {
        return sections
            .firstOrNull { it.key == SECTION_PRICE_BREAKDOWN }
            ?.subsections
            ?.firstOrNull { it.key == SUBSECTION_MAIN }
            ?.priceBreakDown
            ?.firstOrNull()
            ?.prices
            .orEmpty()
    }

    @StyleRes
    private fun getPriceStyle(priceType: PriceType): Int {
        // ONLINE_DISCOUNT and PROMO_CODE share one style, and any type not listed uses the normal
        // style.
        return when (priceType) {
            PriceType.PER_PERSON -> R.style.HolidayConfigPricingGreyValueStyle
            PriceType.TOTAL -> R.style.HolidayConfigPricingBoldValueStyle
            PriceType.ONLINE_DISCOUNT,
            PriceType.PROMO_CODE -> R.style.HolidayConfigPricingDiscountValueStyle
            else -> R.style.HolidayConfigPricingNormalValueStyle
        }
    }

    /**
     * The Double is narrowed to Float before formatting, with the positive prefix off and at least
     * two fraction digits.
     */
    private fun formatPrice(price: Double, currency: Currency, priceType: PriceType = PriceType.UNKNOWN): String {
        return holidayCardStatusHandler.formatSignedPrice(
            difference = price.toFloat(),
            currency = currency,
            priceType = priceType,
            usePositivePrefix = false,
            minFractionDigits = PRICE_DECIMAL_PLACES
        )
    }

    /**
     * Keys must match exactly. The priceBreakdown section holds the main, detail and info
     * subsections, while the deposit sits in its own bottom section.
     */
    private companion object {
        const val SECTION_PRICE_BREAKDOWN = "priceBreakdown"
        const val SECTION_PRICE_BREAKDOWN_BOTTOM = "priceBreakdownBottom"
        const val SUBSECTION_MAIN = "main"
        const val SUBSECTION_DETAIL = "detail"
        const val SUBSECTION_INFO = "info"
        const val SUBSECTION_PRICE_BREAKDOWN_BOTTOM_DEPOSIT = "priceBreakdownBottomDeposit"
        const val PRICE_DECIMAL_PLACES = 2
    }
}
