/*
 * Turns annotated lifecycle callbacks into AppEvent values, pushes them through a BehaviorRelay
 * and exposes them as a Flowable. On create it checks the session repository's expiry date. A
 * missing date means a first open, and a present date means a cold start.
 */
package com.valraren.tda.components.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.jakewharton.rxrelay2.BehaviorRelay
import com.valraren.tda.data.storage.cache.SessionRepository
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

class ApplicationLifecycleObserver(
    private val sessionRepository: SessionRepository
) : LifecycleObserver, ApplicationLifecycleExtensionObserver {

    /**
     * A BehaviorRelay replays its latest event to each new subscriber, so a late subscriber still
     * learns the current lifecycle state.
     */
    private val eventRelay: BehaviorRelay<AppEvent> = BehaviorRelay.create<AppEvent>()

    /**
     * With DROP, events that a slow subscriber has not requested are discarded rather than
     * buffered.
     */
    override fun observeEvents(): Flowable<AppEvent> = eventRelay.toFlowable(BackpressureStrategy.DROP)

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        if (sessionRepository.expiryDate == null) {
            eventRelay.accept(AppEvent.OnFirstOpen)
        } else {
            eventRelay.accept(AppEvent.OnColdStart)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground() {
        eventRelay.accept(AppEvent.OnForeground)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground() {
        eventRelay.accept(AppEvent.OnBackground)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        eventRelay.accept(AppEvent.OnDestroy)
    }
}
