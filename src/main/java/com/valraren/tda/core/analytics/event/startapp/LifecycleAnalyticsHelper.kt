/*
 * Reports how the app was started by subscribing to lifecycle events, classifying each as cold
 * start, first open or reopen from background, and sending an app-start event with a
 * PayloadBuilder payload.
 */
package com.valraren.tda.core.analytics.event.startapp

import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.extensions.scheduleFlowableOn
import com.valraren.tda.components.utils.AppEvent
import com.valraren.tda.components.utils.ApplicationLifecycleObserver
import com.valraren.tda.core.analytics.event.AppEventName
import com.valraren.tda.dataingestion.DataTracker
import io.reactivex.disposables.Disposable

internal class LifecycleAnalyticsHelper(
    private val applicationLifecycleObserver: ApplicationLifecycleObserver,
    private val schedulerProvider: SchedulerProvider,
    private val dataTracker: DataTracker,
    private val payloadBuilder: PayloadBuilder
) {
    /**
     * Marks that a cold start or first open was just tracked, so the foreground event that follows
     * it is not also counted as a reopen.
     */
    private var appStarted: Boolean = false

    fun start(): Disposable {
        return applicationLifecycleObserver.observeEvents().scheduleFlowableOn(schedulerProvider)
            .subscribe { event: AppEvent ->
                when (event) {
                    AppEvent.OnColdStart -> {
                        appStarted = true
                        trackStartType(StartTypeValues.ColdStart)
                    }

                    AppEvent.OnFirstOpen -> {
                        appStarted = true
                        trackStartType(StartTypeValues.FirstOpen)
                    }

                    // Example: OnColdStart tracks ColdStart, the next OnForeground only clears the
                    // flag, and a later OnForeground tracks ReopenFromBackground.
                    AppEvent.OnForeground -> if (appStarted) appStarted =
                        false else trackStartType(StartTypeValues.ReopenFromBackground)

                    // The tracker is disposed here, while the subscription returned by start stays
                    // for the caller to dispose.
                    AppEvent.OnDestroy -> dataTracker.dispose()
                    else -> Unit
                }
            }
    }


    private fun trackStartType(startType: StartTypeValues) {

        dataTracker.trackEvent(
            eventName = AppEventName.AppStart.value,
            hasPersonalData = false,
            payload = payloadBuilder.buildPayload(startType)
        )

    }

}
