package com.valraren.tda.compkit.events.refresh

/**
 * Tells the RefreshDataSubscriber side that the data should be loaded again.
 */
interface RefreshDataPublisher {
    fun emitRefresh()
}
