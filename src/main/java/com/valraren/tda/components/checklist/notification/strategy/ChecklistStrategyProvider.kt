/*
 * Lists the checklist notification strategies, with think-about-packing first and starts-packing
 * second.
 */
package com.valraren.tda.components.checklist.notification.strategy

import com.valraren.tda.components.checklist.modules.ChecklistModule
import com.valraren.tda.core.di.context.ContextProviderModule

internal class ChecklistStrategyProvider {

    /**
     * New strategy objects are built on each call, so each one reads its resources and gets its
     * repository stream again.
     */
    fun getStrategies(): List<INotificationStrategy> {
        return listOf(
            ThinkAboutPackingStrategy(
                checklistRepositoryWithBooking = ChecklistModule.createRepositoryWithBooking(),
                contextProvider = ContextProviderModule.provideContext()
            ),
            StartsPackingStrategy(
                checklistItemRepository = ChecklistModule.createItemRepository(),
                contextProvider = ContextProviderModule.provideContext()
            )
        )
    }
}
