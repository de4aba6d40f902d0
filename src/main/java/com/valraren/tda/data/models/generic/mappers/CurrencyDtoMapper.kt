/*
 * Maps currencies between the network and generic Currency models in both directions. Code, symbol
 * and locale are copied unchanged, and the symbol position is translated between a string and
 * SymbolPosition. The round trip is lossy, because a position outside the four named ones, such as
 * UNKNOWN, goes back to the API as BEFORE.
 */
package com.valraren.tda.data.models.generic.mappers

import com.valraren.network.models.response.common.currency.Currency
import com.valraren.tda.compkit.extensions.equalsIgnoreCase
import com.valraren.utils.SymbolPosition

object CurrencyDtoMapper {

    /**
     * Each enum name is compared in the order shown using equalsIgnoreCase, and the first match
     * wins; a null or unmatched string gives UNKNOWN.
     */
    private fun mapPosition(position: String?): SymbolPosition {
        return when {
            position.equalsIgnoreCase(SymbolPosition.BEFORE_WITH_SPACE.name) ->
                SymbolPosition.BEFORE_WITH_SPACE
            position.equalsIgnoreCase(SymbolPosition.AFTER.name) ->
                SymbolPosition.AFTER
            position.equalsIgnoreCase(SymbolPosition.BEFORE.name) ->
                SymbolPosition.BEFORE
            position.equalsIgnoreCase(SymbolPosition.AFTER_WITH_SPACE.name) ->
                SymbolPosition.AFTER_WITH_SPACE
            else ->
                SymbolPosition.UNKNOWN
        }
    }

    /**
     * The else branch writes UNKNOWN out as "BEFORE", so reading that value back through
     * mapPosition yields BEFORE, not UNKNOWN.
     */
    private fun mapPositionToApi(position: SymbolPosition): String {
        return when (position) {
            SymbolPosition.BEFORE -> SymbolPosition.BEFORE.name
            SymbolPosition.BEFORE_WITH_SPACE -> SymbolPosition.BEFORE_WITH_SPACE.name
            SymbolPosition.AFTER -> SymbolPosition.AFTER.name
            SymbolPosition.AFTER_WITH_SPACE -> SymbolPosition.AFTER_WITH_SPACE.name
            else -> SymbolPosition.BEFORE.name
        }
    }

    fun mapCurrency(currency: Currency): com.valraren.tda.data.models.generic.Currency {
        return com.valraren.tda.data.models.generic.Currency(
            code = currency.code,
            symbol = currency.symbol,
            position = mapPosition(currency.position),
            locale = currency.locale
        )
    }

    fun mapCurrencyToApi(currency: com.valraren.tda.data.models.generic.Currency): Currency {
        return Currency(
            code = currency.code,
            symbol = currency.symbol,
            position = mapPositionToApi(currency.position),
            locale = currency.locale
        )
    }
}
