/*
 * Converts price details between the network and generic models in both directions. The currency
 * is handed to the injected CurrencyDtoMapper, and each Price entry's passenger type is translated
 * between a string and PaxType.Type. Each entry keeps its list position and its price value.
 */
package com.valraren.tda.data.models.generic.mappers

import com.valraren.network.models.response.common.currency.Price
import com.valraren.network.models.response.common.currency.PriceDetails
import com.valraren.tda.data.models.generic.PaxType
import com.valraren.tda.data.models.generic.PaxType.Type

class PriceDetailsDtoMapper(
    private val currencyMapper: CurrencyDtoMapper
) {

    /**
     * Matches exact enum names only; null or unmatched strings give UNKNOWN.
     */
    private fun mapType(type: String?): Type {
        return when (type) {
            Type.ADULT.name -> Type.ADULT
            Type.CHILD.name -> Type.CHILD
            Type.INFANT.name -> Type.INFANT
            else -> Type.UNKNOWN
        }
    }

    /**
     * Any type outside ADULT, CHILD and INFANT is written as UNKNOWN's name, which mapType reads
     * back as UNKNOWN.
     */
    private fun mapTypeToResponse(type: PaxType.Type): String {
        return when (type) {
            Type.ADULT -> Type.ADULT.name
            Type.CHILD -> Type.CHILD.name
            Type.INFANT -> Type.INFANT.name
            else -> Type.UNKNOWN.name
        }
    }

    private fun mapPrice(price: Price): com.valraren.tda.data.models.generic.Price {
        return with(price) {
            // Inside with(price), paxType is the receiver's field, while price.price still refers
            // to the parameter, because the parameter shadows the receiver.
            com.valraren.tda.data.models.generic.Price(paxType = PaxType(mapType(paxType.type)), price.price)
        }
    }

    private fun mapPriceToResponse(price: com.valraren.tda.data.models.generic.Price): Price {
        return with(price) {
            Price(paxType = com.valraren.network.models.response.common.currency.PaxType(
                mapTypeToResponse(paxType.type)), price.price)
        }
    }

    fun mapPriceDetails(priceDetails: PriceDetails): com.valraren.tda.data.models.generic.PriceDetails {
        return com.valraren.tda.data.models.generic.PriceDetails(
            currencyMapper.mapCurrency(priceDetails.currency),
            priceDetails.prices.map { mapPrice(it) }
        )
    }

    fun mapPriceDetailsToResponse(priceDetails: com.valraren.tda.data.models.generic.PriceDetails):
            PriceDetails {
        return PriceDetails(
            currencyMapper.mapCurrencyToApi(priceDetails.currency),
            priceDetails.prices.map { mapPriceToResponse(it) }
        )
    }
}
