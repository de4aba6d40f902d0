/*
 * Starts one notification handler per enabled strategy. The strategy provider supplies the
 * strategies, and the handler factory turns each into a handler, which is kept and told to post
 * its notifications right away.
 */
package com.valraren.tda.components.checklist.notification

import com.valraren.tda.components.checklist.notification.handlers.ChecklistNotificationHandler
import com.valraren.tda.components.checklist.notification.strategy.ChecklistNotificationHandlerFactory
import com.valraren.tda.components.checklist.notification.strategy.ChecklistStrategyProvider

class ChecklistNotificationManager internal constructor(
    private val strategyProvider: ChecklistStrategyProvider,
    private val handlerFactory: ChecklistNotificationHandlerFactory,
) {
    /**
     * Grows with each startHandlers call and is never cleared here.
     */
    private val handlers = mutableListOf<ChecklistNotificationHandler>()

    fun startHandlers() {
        strategyProvider.getStrategies()
            .filter { it.isEnabled }
            .forEach { strategy ->
                val handler = handlerFactory.createHandler(strategy)
                handlers.add(handler)
                handler.postNotifications()
            }
    }
}
