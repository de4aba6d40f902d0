/*
 * Builds a ChecklistNotificationHandler for a given strategy and fills the other constructor
 * arguments from the scheduler, checklist and date module providers.
 */
package com.valraren.tda.components.checklist.notification.strategy

import app.util.date.DateUtilsHolder
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.components.checklist.modules.ChecklistModule
import com.valraren.tda.components.checklist.notification.handlers.ChecklistNotificationHandler

internal class ChecklistNotificationHandlerFactory {

    /**
     * Each call returns a new handler instance. The strategy passed in decides its tag, timing and
     * data source.
     */
    fun createHandler(strategy: INotificationStrategy): ChecklistNotificationHandler {
        return ChecklistNotificationHandler(
            strategy = strategy,
            schedulerProvider = SchedulerModule.provideSchedulerProvider(),
            checklistNotificationScheduler = ChecklistModule.createNotificationScheduler(),
            checklistNotificationBuilder = ChecklistModule.createNotificationBuilder(),
            dateHelper = DateUtilsHolder.getDefault()
        )
    }
}
