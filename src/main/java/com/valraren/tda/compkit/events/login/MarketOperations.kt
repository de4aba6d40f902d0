package com.valraren.tda.compkit.events.login

import com.valraren.tda.core.utils.MarketGroup

/**
 * The map and its repositories are built once, on first access.
 */
object MarketOperations {

    /**
     * @return map with market group resolver to runnable operations list
     */
    val operationsByGroup: Map<MarketGroup, List<Runnable>> by lazy(MarketOperationsProvider())
}
