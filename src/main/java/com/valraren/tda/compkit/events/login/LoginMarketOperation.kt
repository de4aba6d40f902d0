package com.valraren.tda.compkit.events.login

/**
 * A market group with no entry in the map runs nothing.
 */
interface LoginMarketOperation {

    /**
     * Calls the runnable list corresponding to the current market group
     */
    fun execute()
}
