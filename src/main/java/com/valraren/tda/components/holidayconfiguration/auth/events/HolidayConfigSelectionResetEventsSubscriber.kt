/*
 * Exposes a stream of selection reset reasons that callers can react to.
 */
package com.valraren.tda.components.holidayconfiguration.auth.events

import io.reactivex.Observable

interface HolidayConfigSelectionResetEventsSubscriber {

    fun observeResets(): Observable<HolidayConfigSelectionResetReason>
}
