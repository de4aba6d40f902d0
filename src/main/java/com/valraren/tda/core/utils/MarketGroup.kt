/*
 * Market groups that AppScheme uses to bucket each scheme.
 */
package com.valraren.tda.core.utils

enum class MarketGroup {
    UK, DE, NO, BE, NL
}
