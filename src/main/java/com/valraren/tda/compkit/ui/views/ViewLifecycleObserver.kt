/*
 * Forwards the start and stop events of any lifecycle passed to observeLifecycle to the current
 * lifecycleHandler. Because this is a single object, every observed lifecycle shares one handler,
 * and events are dropped while it is null.
 */
package com.valraren.tda.compkit.ui.views

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

object ViewLifecycleObserver : LifecycleObserver {

    var lifecycleHandler: ViewLifecycleHandler? = null

    fun observeLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        lifecycleHandler?.onLifecycleStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        lifecycleHandler?.onLifecycleStop()
    }
}
