package com.valraren.tda.compkit.base.schedulers;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Callers take schedulers through this, so another implementation can be passed in.
 * Kotlin callers read the two as properties (mainScheduler, ioScheduler) or call the getters.
 */
public interface SchedulerProvider {
    Scheduler getMainScheduler();

    Scheduler getIoScheduler();

    /** The scheduler results are delivered on: the main one. */
    default Scheduler mainThread() {
        return getMainScheduler();
    }

    /** A scheduler for timed work (throttling, delays) that blocks no thread. */
    default Scheduler scheduler() {
        return Schedulers.computation();
    }
}
