package com.valraren.tda.compkit.ui.views

/**
 * A view that starts and stops its work with the lifecycle ViewLifecycleObserver observes.
 */
interface ViewLifecycleHandler {
    fun onLifecycleStart()
    fun onLifecycleStop()
}
