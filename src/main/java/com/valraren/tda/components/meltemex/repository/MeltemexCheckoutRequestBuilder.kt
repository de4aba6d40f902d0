/*
 * Assembles the Meltemex checkout request from three asynchronous sources: the stored current
 * selection, the selected product tickets with their quantities, and the active promotion. The
 * three results are combined, and each ticket becomes a checkout product carrying the selected
 * tour guide language. The promotion and product list are then passed as a pair to
 * CheckoutRequestFactory, which adds the identifiers from the summary data. If any source fails,
 * the request Single fails.
 */
package com.valraren.tda.components.meltemex.repository

import com.valraren.network.models.request.excursions.meltemex.MeltemexCheckoutProduct
import com.valraren.network.models.request.excursions.meltemex.MeltemexCheckoutRequest
import com.valraren.network.models.response.excursions.meltemex.configuration.MeltemexProductForSlot
import com.valraren.tda.components.meltemex.models.MeltemexSummaryData
import com.valraren.tda.core.promotions.Promotion
import com.valraren.tda.core.promotions.PromotionRepository
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationCurrentSelectionEntity
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Builds request payload for booking Meltemex excursion
 */
class MeltemexCheckoutRequestBuilder constructor(
    private val configurationRepository: MeltemexConfigurationRepository,
    private val promotionRepository: PromotionRepository
) {

    fun buildCheckoutRequest(
        summaryData: MeltemexSummaryData
    ): Single<MeltemexCheckoutRequest> {
        // zip emits once all three sources have succeeded, and an error from any of them ends the
        // result with that error.
        return Single.zip(
            configurationRepository.getCurrentSelection(summaryData.excursionId),
            configurationRepository.getSelectedProductTickets(summaryData.excursionId),
            promotionRepository.getPromotion(),
            { currentConfig, products, promotion ->
                val checkoutProducts = toCheckoutProducts(
                    currentSelection = currentConfig,
                    tickets = products
                )
                // map takes a single value, so the promotion is first and the products are second,
                // the order CheckoutRequestFactory reads them in.
                return@zip promotion to checkoutProducts
            }
        ).map(CheckoutRequestFactory(summaryData))
    }

    private fun toCheckoutProducts(
        currentSelection: MeltemexConfigurationCurrentSelectionEntity,
        tickets: List<Pair<MeltemexProductForSlot, Int>>,
    ): List<MeltemexCheckoutProduct> {
        // Each ticket pair becomes one product, so two tickets give two products and an empty list
        // gives none. Every product shares the current selection's language code, which may be
        // null.
        return tickets
            .map { ticket ->
                MeltemexCheckoutProduct(
                    productType = ticket.first.type,
                    productId = ticket.first.productId,
                    tourGuideLanguageCode = currentSelection.selectedLanguageCode,
                    quantity = ticket.second
                )
            }
    }

    private class CheckoutRequestFactory(
        private val summaryData: MeltemexSummaryData
    ) : Function<Pair<Promotion, List<MeltemexCheckoutProduct>>, MeltemexCheckoutRequest> {
        override fun apply(t: Pair<Promotion, List<MeltemexCheckoutProduct>>): MeltemexCheckoutRequest {
            // The booking reference, hotel and pickup come from the summary captured at
            // construction. The products and promo code come from the pair.
            return MeltemexCheckoutRequest(
                bookingId = summaryData.bookingReference,
                hotelId = summaryData.hotelId,
                pickupId = summaryData.pickupId,
                products = t.second,
                promoCode = t.first.promoCode
            )
        }
    }
}
