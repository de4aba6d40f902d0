/*
 * LiveData that delivers each set value at most once, as a one-time event.
 */
package com.valraren.tda.compkit.utils

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.system.DependencyLocator
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {

    /**
     * setValue sets this flag, and the first wrapped observer to consume it clears it, so a later
     * observation does not redeliver the stored value.
     */
    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // This only logs a warning. With several observers, the first to win compareAndSet gets
        // the value and the others skip it.
        if (hasActiveObservers()) {
            DependencyLocator.logger().log("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.")
        }
        super.observe(
            owner,
            Observer { t ->
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t)
                }
            }
        )
    }

    @MainThread
    override fun setValue(t: T?) {
        pending.set(true)
        super.setValue(t)
    }
}
