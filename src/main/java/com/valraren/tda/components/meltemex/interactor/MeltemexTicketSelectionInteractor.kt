/*
 * Drives the Meltemex ticket picker on top of MeltemexConfigurationRepository.
 * buildTicketSelection reads the stored current selection and loads the products for its group and
 * slot. It restores each product's previously chosen count and combines the products with the
 * picker texts and currency into one model. When counts change, calculateTotalPrice first persists
 * them through saveTicketSelection and only then re-reads the currency to price them via
 * MeltemexPriceSelector.
 */
package com.valraren.tda.components.meltemex.interactor

import com.valraren.network.models.response.excursions.meltemex.configuration.MeltemexProductForSlot
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.components.excursions.models.TotalPriceConfig
import com.valraren.tda.components.meltemex.models.ProductUIModel
import com.valraren.tda.components.meltemex.models.TicketSelectionUIModel
import com.valraren.tda.components.meltemex.repository.MeltemexConfigurationRepository
import com.valraren.tda.components.meltemex.repository.MeltemexScreenUiElementKeys
import com.valraren.tda.data.models.api.app.meltemex.MeltemexTicketsPerProductSelection
import io.reactivex.Completable
import io.reactivex.Single

class MeltemexTicketSelectionInteractor(
    private val repository: MeltemexConfigurationRepository,
    private val priceSelector: MeltemexPriceSelector,
) {

    fun buildTicketSelection(meltemexId: String): Single<TicketSelectionUIModel> {
        // The three sources run together, and the model is built only once products, interface
        // elements and currency have all arrived. Any failure fails the whole Single. The total
        // price stays empty unless some restored count is above zero.
        return Single.zip(
            loadProducts(meltemexId),
            repository.getInterfaceElements(MeltemexScreenUiElementKeys.TICKET_PICKER),
            repository.getCurrency(meltemexId)
        )
        { products, interfaceElements, currency ->
            TicketSelectionUIModel(
                products = products,
                title = interfaceElements.title,
                cta = interfaceElements.cta,
                totalPrice = priceSelector.priceFor(currency, products)
            )
        }
    }

    fun calculateTotalPrice(
        meltemexId: String,
        selectedProducts: List<ProductUIModel>
    ): Single<TotalPriceConfig> {
        // andThen subscribes to the price lookup only after the save completes, so a failed save
        // yields an error rather than a price for counts that were never stored.
        return saveTicketSelection(meltemexId, selectedProducts)
            .andThen(getPriceConfig(meltemexId, selectedProducts))
    }

    private fun loadProducts(meltemexId: String): Single<List<ProductUIModel>> {
        return repository.getCurrentSelection(meltemexId)
            .flatMap { selection ->
                repository.getProductsForSlot(
                    selection.selectedGroupCode.orEmpty(),
                    selection.selectedSlotCode
                ).map { mapToProducts(selection.ticketsPerProductSelection, it) }
            }
    }

    fun saveTicketSelection(
        meltemexId: String,
        selectedProducts: List<ProductUIModel>
    ): Completable {
        return repository.selectTickets(
            meltemexId,
            selectedProducts.map { MeltemexTicketsPerProductSelection(it.productId, it.numberOfTickets) }
        )
    }

    private fun getPriceConfig(
        meltemexId: String,
        selectedProducts: List<ProductUIModel>
    ): Single<TotalPriceConfig> {
        return repository.getCurrency(meltemexId)
            .map { currency -> priceSelector.priceFor(currency, selectedProducts) }
    }

    private fun mapToProducts(
        productsSelection: List<MeltemexTicketsPerProductSelection>?,
        products: List<MeltemexProductForSlot>
    ): List<ProductUIModel> = products.map { item ->
        ProductUIModel(
            holderCode = item.holderCode,
            productId = item.productId,
            name = item.name,
            minBuy = item.minBuy,
            maxBuy = item.maxBuy,
            retailPriceValue = item.price.retailPrice.value,
            retailFormattedValue = item.price.retailPrice.formattedValue,
            numberOfTickets = productsSelection?.findSelectedTickets(item.productId).intOrZero()
        )
    }

    /**
     * Takes the first matching entry, so a later duplicate productId in the stored list is
     * ignored.
     */
    private fun List<MeltemexTicketsPerProductSelection>.findSelectedTickets(productId: String) =
        firstOrNull { it.productId == productId }?.numberOfSelectedTickets
}
