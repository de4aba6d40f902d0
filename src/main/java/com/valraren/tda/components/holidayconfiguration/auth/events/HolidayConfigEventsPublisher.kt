/*
 * Lets callers announce that holiday configuration selections were reset, with a reason.
 */
package com.valraren.tda.components.holidayconfiguration.auth.events

interface HolidayConfigEventsPublisher {

    fun publish(reason: HolidayConfigSelectionResetReason)
}
