/*
 * Runs, in list order, each operation mapped to the current market group; if the group has no
 * entry in the map, nothing happens.
 */
package com.valraren.tda.compkit.events.login

import com.valraren.tda.core.utils.MarketResolver

internal class LoginMarketOperationImpl(
    private val marketResolver: MarketResolver,
    private val marketOperations: MarketOperations
) : LoginMarketOperation {

    override fun execute() {
        marketOperations.operationsByGroup[marketResolver.getMarketGroup()]?.forEach { it.run() }
    }
}
