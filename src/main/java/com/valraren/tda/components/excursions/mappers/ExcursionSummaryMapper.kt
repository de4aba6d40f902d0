/*
 * Turns a checkout summary response plus configured interface text into a summary UI model. A base
 * model is built first, with the option description HTML-formatted and each item price labelled. A
 * discount is then overlaid only when the response carries one. The two steps share nothing but
 * the response, so the second step works on a copy of the first step's result.
 */
package com.valraren.tda.components.excursions.mappers

import com.valraren.network.models.response.excursions.ExcursionSummaryResponse
import com.valraren.network.models.response.excursions.meltemex.checkout.MeltemexConfirmedItemPrice
import com.valraren.tda.components.excursions.models.DiscountUIModel
import com.valraren.tda.components.meltemex.mappers.MeltemexSummaryDescriptionMapper
import com.valraren.tda.components.meltemex.models.MeltemexSummaryUIModel
import com.valraren.tda.core.utils.fonts.HtmlFormatter
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationInterfaceElementsEntity

class ExcursionSummaryMapper(
    private val htmlFormatter: HtmlFormatter,
    private val optionDescriptionMapper: MeltemexSummaryDescriptionMapper
) {

    fun toSummaryModel(
        checkoutResponse: ExcursionSummaryResponse,
        interfaceElements: MeltemexConfigurationInterfaceElementsEntity
    ): MeltemexSummaryUIModel {
        // The base model has to exist before the discount step, because that step returns a copy
        // of it rather than building a new one.
        val model = buildSummaryModel(checkoutResponse, interfaceElements)
        return applyDiscount(model, checkoutResponse)
    }

    private fun buildSummaryModel(
        checkoutResponse: ExcursionSummaryResponse,
        interfaceElements: MeltemexConfigurationInterfaceElementsEntity
    ): MeltemexSummaryUIModel {
        // Each missing field becomes an empty string before the spread, so the description mapper
        // always receives four non-null parts in the order pickup, includes, tour guide, time
        // slot.
        val description = optionDescriptionMapper.buildDescription(
            *arrayOf(
                checkoutResponse.pickup.orEmpty(),
                checkoutResponse.includes.orEmpty(),
                checkoutResponse.tourGuide.orEmpty(),
                checkoutResponse.timeSlot.orEmpty()
            )
        )
        // Arguments before paymentDeepLink are positional, so their order must match the
        // constructor of MeltemexSummaryUIModel exactly.
        return MeltemexSummaryUIModel(
            interfaceElements.title,
            interfaceElements.cta.orEmpty(),
            checkoutResponse.experienceName,
            checkoutResponse.date,
            checkoutResponse.experienceImage,
            htmlFormatter.toSpanned(description),
            mapItemPrices(checkoutResponse.pricePerItem),
            checkoutResponse.totalPrice.title,
            checkoutResponse.totalPrice.price,
            checkoutResponse.totalPrice.title,
            checkoutResponse.totalPrice.description,
            paymentDeepLink = checkoutResponse.bookNowDeeplink
        )
    }

    /**
     * When totalDiscount is null the let block is skipped and the model built earlier is returned
     * unchanged. When it is present, discountCodeValue joins the code title and the code with one
     * space, for example title "Code" and code "SUMMER" give "Code SUMMER".
     */
    private fun applyDiscount(
        model: MeltemexSummaryUIModel,
        checkoutResponse: ExcursionSummaryResponse
    ): MeltemexSummaryUIModel =
        checkoutResponse.totalDiscount?.let {
            // originalPriceTitle and originalPriceValue stay null when the response has no
            // originalPrice, even though a discount exists.
            model.copy(
                totalDiscount = DiscountUIModel(
                    discountValue = it.value,
                    discountCodeValue = it.discountCodeTitle + " " + it.discountCode,
                    discountCodeTitle = it.discountCode,
                    originalPriceTitle = checkoutResponse.originalPrice?.title,
                    originalPriceValue = checkoutResponse.originalPrice?.value
                )
            )
        } ?: model

    /**
     * Each item becomes a label and price pair, with the label built as quantity, " x ", then
     * text. For example, quantity 2 and text "Adult" give "2 x Adult". The input order is kept.
     */
    private fun mapItemPrices(
        pricePerItem: List<MeltemexConfirmedItemPrice>
    ) = pricePerItem
        .map { pricePerItem ->
            Pair("${pricePerItem.quantity} x ${pricePerItem.text}", pricePerItem.price)
        }

}
